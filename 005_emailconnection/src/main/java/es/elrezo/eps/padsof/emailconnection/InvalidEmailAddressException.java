/*
 * Reports an invalid destination address; the inherited getMessage returns this label followed
 * directly by that address.
 */
package es.elrezo.eps.padsof.emailconnection;

public class InvalidEmailAddressException extends EmailException {
	private static final long serialVersionUID = 1L;

	public InvalidEmailAddressException(String emailAddress) {
		super("Invalid destination email address: ", emailAddress);
	}

}
