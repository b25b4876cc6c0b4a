package es.elrezo.eps.padsof.invoices;

/**
 * Exception thrown when an image is not supported by the library.
 *
 */
public class UnsupportedImageTypeException extends Exception {

	/**
	 * It has only the default constructor, so it carries no message.
	 */
	private static final long serialVersionUID = 1L;

}
