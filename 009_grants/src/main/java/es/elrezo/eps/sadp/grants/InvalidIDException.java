/*
 * Thrown when a request ID cannot be decoded.
 */
package es.elrezo.eps.sadp.grants;

public class InvalidIDException extends Exception {

    public InvalidIDException(String message) {
        super(message);
    }

}
