package es.elrezo.eps.padsof.payrolls.exceptions;

import java.io.FileNotFoundException;

/**
 * Exception that is thrown when a file has not been found
 */
public class NonExistentFileException extends FileNotFoundException {
	/**
	 * ID for the exception
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Construct a {@link NonExistentFileException} with the given message.
	 *
	 * @param message Message describing the reason for this exception.
	 */
	public NonExistentFileException(final String message) {
		// Because this extends FileNotFoundException, callers catching FileNotFoundException or
		// IOException also receive it.
		super(message);
	}
}
