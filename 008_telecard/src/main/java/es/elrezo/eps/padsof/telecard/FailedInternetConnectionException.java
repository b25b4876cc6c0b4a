/*
 * Thrown by charge when the subject starts with w or W; its message says nothing was charged, so
 * retrying may succeed.
 */
package es.elrezo.eps.padsof.telecard;

public class FailedInternetConnectionException extends OrderRejectedException {
	
	private static final long serialVersionUID = 1L;

	public FailedInternetConnectionException(String cardNumStr) {
		super("Internet connection failed when trying access the TeleChargeAndPay System \n"
				+ "(charge or payment not performed, you may want to retry)\n" + "Card Number: ", cardNumStr);
	}
}
