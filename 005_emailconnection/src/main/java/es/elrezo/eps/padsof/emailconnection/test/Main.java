/*
 * Throws each of two email exceptions in turn and catches it as the shared EmailException type.
 * For each one it prints the class name, the address the exception carries and its message.
 */
package es.elrezo.eps.padsof.emailconnection.test;

import es.elrezo.eps.padsof.emailconnection.EmailException;
import es.elrezo.eps.padsof.emailconnection.FailedInternetConnectionException;
import es.elrezo.eps.padsof.emailconnection.InvalidEmailAddressException;

public class Main {

	public static void main(String... args) {
		EmailException[] failures = { new InvalidEmailAddressException("mary.smith@"),
				new FailedInternetConnectionException("mary.smith@example.com") };
		for (EmailException failure : failures) {
			try {
				throw failure;
			} catch (EmailException e) {
				System.out.println(e.getClass().getSimpleName() + " (address " + e.getEmailAddress() + "):");
				System.out.println(e.getMessage() + "\n");
			}
		}
	}
}
