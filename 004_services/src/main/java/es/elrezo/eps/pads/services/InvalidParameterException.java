package es.elrezo.eps.pads.services;

/**
 * Should be thrown by execute when one of the submitted parameters
 * has invalid contents for the requested action.
 */
public class InvalidParameterException extends ServiceProviderException {

	private static final long serialVersionUID = 1L;
	private final String parameter;
	
	public InvalidParameterException(String parameter) {
		// One message covers both bad and missing parameters. getParameter says which parameter
		// was meant.
		super("Parameter: " + parameter + " has invalid data or is missing");
		this.parameter = parameter;
	}
	
	/**
	 * @return parameter id 
	 */
	public final String getParameter() {
		return parameter;
	}
}
