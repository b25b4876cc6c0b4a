package es.elrezo.eps.padsof.invoices;

import java.io.FileNotFoundException;

/**
 * Exception thrown when a path does not point to a file that exists.
 *
 */
public class NonExistentFileException extends FileNotFoundException {

	/**
	 * Extends FileNotFoundException, so callers catching that or IOException also catch this.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor with a message.
	 * @param message the message explaining the error.
	 */
	public NonExistentFileException (String message) {
		super(message);
	}
}
