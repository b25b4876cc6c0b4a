package es.elrezo.eps.padsof.emailconnection;

/**
 * 
 * EmailException is thrown if there is an exception when trying to send and email.
 * 
 */
public class EmailException extends Exception {
	private static final long serialVersionUID = 1L;

	private String emailAddress;

	/**
	 * 
	 * Constructor
	 * 
	 * @param msg: message explaining the error
	 * @param emailAddress: email address where email was trying to send 
	 */
	public EmailException(String msg, String emailAddress) {
		super(msg);
		this.emailAddress = emailAddress;
	}

	/**
	 * @return The email address where email was trying to send
	 */
	public String getEmailAddress() {
		return emailAddress;
	}

	@Override
	public String getMessage() {
		// Appends the address with no separator, so messages should end with one such as ": "; a
		// null address appears as "null".
		return super.getMessage() + this.getEmailAddress();
	}

}
