package es.elrezo.eps.padsof.payrolls.exceptions;

/**
 * Exception that is thrown when the month employee's payment has not finished
 */
public class InvalidPeriod extends Exception {
	/**
	 * ID for the exception
	 */
	private static final long serialVersionUID = 1L; 
	/**
	 * Construct an {@link InvalidPeriod} with the given message.
	 *
	 * @param message Message describing the reason for this exception.
	 */
	public InvalidPeriod(final String message) {
		// createPayroll passes the rejected period here formatted as MM/YYYY.
		super(message);
	}
}
