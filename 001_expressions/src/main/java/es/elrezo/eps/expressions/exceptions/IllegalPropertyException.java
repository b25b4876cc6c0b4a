package es.elrezo.eps.expressions.exceptions;

/**
 * Excepcion que se produce cuando se pide una propiedad inexistente
 */
public class IllegalPropertyException extends Exception {
	/**
	 * Constructor
	 * @param msg Mensaje a mostrar
	 */
	public IllegalPropertyException(String msg) {
		// The message becomes the text that getMessage() returns.
		super(msg);
	}
}
