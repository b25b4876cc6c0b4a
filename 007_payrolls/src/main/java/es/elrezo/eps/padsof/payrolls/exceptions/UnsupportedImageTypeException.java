package es.elrezo.eps.padsof.payrolls.exceptions;

/**
 * Exception that is thrown when an image is not in PNG, JPEG, BMP or GIF format
 * or it is corrupted
 */
public class UnsupportedImageTypeException extends Exception {
	/**
	 * ID for the exception
	 */
	private static final long serialVersionUID = 1L;
}
