/*
 * Thrown by charge when the card number is not exactly sixteen digits.
 */
package es.elrezo.eps.padsof.telecard;

public class InvalidCardNumberException extends OrderRejectedException {

	private static final long serialVersionUID = 1L;

	public InvalidCardNumberException(String cardNumStr){
		super("Invalid credit card number: ", cardNumStr);		
	}
}
