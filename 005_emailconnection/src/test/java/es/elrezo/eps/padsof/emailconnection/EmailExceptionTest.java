/*
 * Checks that both email exceptions keep the address they were built with and put it in their
 * message. For an invalid address it follows a colon; for a failed connection it is on its own
 * last line.
 */
package es.elrezo.eps.padsof.emailconnection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EmailExceptionTest {

	@Test
	void messagesEndWithTheAddress() {
		EmailException invalid = new InvalidEmailAddressException("mary.smith@");
		assertEquals("Invalid destination email address: mary.smith@", invalid.getMessage());
		assertEquals("mary.smith@", invalid.getEmailAddress());
		EmailException failed = new FailedInternetConnectionException("mary@example.com");
		assertTrue(failed.getMessage().startsWith("Internet connection failed"));
		assertTrue(failed.getMessage().endsWith("\nDestination email address: mary@example.com"));
		assertEquals("mary@example.com", failed.getEmailAddress());
	}
}
