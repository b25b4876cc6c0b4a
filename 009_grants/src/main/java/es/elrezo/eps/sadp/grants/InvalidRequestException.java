/*
 * Thrown for missing, oversized or unexpectedly failing request data.
 */
package es.elrezo.eps.sadp.grants;

public class InvalidRequestException extends Exception {

    public InvalidRequestException(String message) {
        super(message);
    }

}
