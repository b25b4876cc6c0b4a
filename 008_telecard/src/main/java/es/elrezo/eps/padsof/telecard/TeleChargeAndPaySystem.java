/*
 * Simulates a card charging service: charge rejects numbers that are not sixteen digits, then
 * fails like a lost connection when the subject starts with w or W, and otherwise only prints a
 * trace line when asked.
 */
package es.elrezo.eps.padsof.telecard;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeleChargeAndPaySystem {

	private static final Pattern VALID_CARD_NUMBER_REGEX = 
			Pattern.compile("[0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]"
					+ "[0-9][0-9][0-9][0-9][0-9][0-9][0-9][0-9]");
	
	
	/**
	 * matches needs the whole string to fit, so "1234567890123456 " with a trailing space fails.
	 */
	public static boolean isValidCardNumber(String cardNumStr){
		Matcher matcher = VALID_CARD_NUMBER_REGEX.matcher(cardNumStr);
		return matcher.matches();
	}
	
	public static void charge (String cardNumStr, String subject, double amount, boolean trace) 
			throws InvalidCardNumberException, FailedInternetConnectionException{
		
		if (!(isValidCardNumber(cardNumStr)))
			throw new InvalidCardNumberException(cardNumStr);
		
		// An empty subject makes charAt(0) throw StringIndexOutOfBoundsException.
		if (subject.charAt(0)== 'w'|| subject.charAt(0) == 'W') {
			throw new FailedInternetConnectionException(cardNumStr);
		} else {
			// A positive amount prints as Payment, and zero or negative as Charge.
			if (trace)
				System.out.println((amount > 0 ? "Payment" : "Charge") + " of " + amount + 
			" euros, due to: " + subject + " performed on card number: " + cardNumStr);
		}
	}
	
	public static void charge (String cardNumStr, String subject, double amount) 
			throws InvalidCardNumberException, FailedInternetConnectionException{
		charge(cardNumStr, subject, amount, false);
	}
}
