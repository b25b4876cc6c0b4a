/*
 * Base checked exception for rejected charges, storing the card number apart from the message
 * prefix.
 */
package es.elrezo.eps.padsof.telecard;

public class OrderRejectedException extends Exception {

	private static final long serialVersionUID = 1L;
	
  	private String cardNumberString;  
	
	public OrderRejectedException(String msg, String cardNumStr) {
		super(msg);
		cardNumberString = cardNumStr;
	}

	public String getCardNumberString(){
		return cardNumberString;
	}
  
	/**
	 * Appends the stored card number to the prefix, so a null number prints as "null".
	 */
	public String getMessage(){
		return super.getMessage() + getCardNumberString();
	}
}
