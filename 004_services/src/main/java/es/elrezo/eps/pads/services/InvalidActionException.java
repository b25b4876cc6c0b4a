package es.elrezo.eps.pads.services;

/**
 * Should be thrown an invalid/unsupported action is requested by 
 * calls to the execute method
 */
public class InvalidActionException extends ServiceProviderException {

	private static final long serialVersionUID = 1L;
	private final String action;
	
	public InvalidActionException(String action) {
		super("Action: " + action + " is invalid or not supported");
		// Kept apart from the message so callers can read the rejected action without parsing
		// text.
		this.action = action;
	}

	/**
	 * @return action The invalid action name
	 */
	public final String getAction() {
		return action;
	}
}
