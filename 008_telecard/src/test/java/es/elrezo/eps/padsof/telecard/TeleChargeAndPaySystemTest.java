/*
 * Checks the card charging system. With tracing on, each charge prints one line: a positive amount
 * as a payment and a negative one as a charge. The three-argument call prints nothing. Card
 * numbers must be exactly sixteen digits. A bad number, or a subject starting with w or W, fails
 * with an exception that carries the card.
 */
package es.elrezo.eps.padsof.telecard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class TeleChargeAndPaySystemTest {

	private static final String CARD = "1234567812345678";

	@Test
	void chargesAValidCardAndTracesIt() throws OrderRejectedException {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Output is captured and put back in finally, so a failure cannot leave System.out
		// redirected.
		System.setOut(new PrintStream(buffer));
		try {
			TeleChargeAndPaySystem.charge(CARD, "Gym", 30.5, true);
			TeleChargeAndPaySystem.charge(CARD, "Refund", -10, true);
			TeleChargeAndPaySystem.charge(CARD, "Silent", 5);
		} finally {
			System.setOut(out);
		}
		String nl = System.lineSeparator();
		assertEquals("Payment of 30.5 euros, due to: Gym performed on card number: " + CARD + nl
				+ "Charge of -10.0 euros, due to: Refund performed on card number: " + CARD + nl, buffer.toString());
	}

	@Test
	void takesSixteenDigitsAndNothingElse() {
		assertTrue(TeleChargeAndPaySystem.isValidCardNumber(CARD));
		// Fifteen and seventeen digits, spaces, a letter and the empty string are all rejected.
		for (String card : new String[] { "123456781234567", "12345678123456789", "1234 5678 1234 5678", "123456781234567a", "" })
			assertFalse(TeleChargeAndPaySystem.isValidCardNumber(card), card);
	}

	@Test
	void rejectsInvalidNumbersAndLostConnections() {
		InvalidCardNumberException invalid = assertThrows(InvalidCardNumberException.class,
				() -> TeleChargeAndPaySystem.charge("1234", "Gym", 30));
		assertEquals("Invalid credit card number: 1234", invalid.getMessage());
		// Both cases of the first letter make the connection fail, so the check does not depend on
		// case.
		for (String subject : new String[] { "weekly", "Weekly" }) {
			FailedInternetConnectionException lost = assertThrows(FailedInternetConnectionException.class,
					() -> TeleChargeAndPaySystem.charge(CARD, subject, 30, true));
			assertTrue(lost.getMessage().endsWith("Card Number: " + CARD));
			assertEquals(CARD, lost.getCardNumberString());
		}
	}
}
