/*
 * Reports an email left unsent because the internet connection failed; the inherited getMessage
 * appends the destination address right after this message's closing label.
 */
package es.elrezo.eps.padsof.emailconnection;

public class FailedInternetConnectionException extends EmailException {
	private static final long serialVersionUID = 1L;

	public FailedInternetConnectionException(String emailAddress) {
		super("Internet connection failed when trying to send email message \n(message not sent, you may want to retry)\nDestination email address: ", emailAddress);
	}
	
}
