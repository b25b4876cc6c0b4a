package es.elrezo.eps.sadp.grants;

import java.io.IOException;
import java.time.LocalDate;

/**
 * Gateway to the city council grant servers. Failures and the current date can be simulated for
 * tests.
 */
public interface CCGG {

    /**
     * Always returns the same shared instance, so setDate and testIOException affect every caller.
     */
    static CCGG getGateway() {
        return CCGGProxy.Instance;
    }

    /**
     * Submit a grant application
     *
     * @param request application data to process
     * @return an unique ID that the proxy returns to the client, that can be used to obtain the answer at any time.
     * @throws es.elrezo.eps.sadp.grants.InvalidRequestException if the request was incomplete or with excessive data length.
     * @throws java.io.IOException if connection error to city council app servers gateway.
     */
    String submitRequest(GrantRequest request) throws IOException, InvalidRequestException;

    /**
     * Get the amount granted by the city council to the specified application
     *
     * @param requestId the unique application ID returned by the server after submitting request.
     * @return the amount granted (Euros >=0) or null if the server still has not the answer.
     * @throws es.elrezo.eps.sadp.grants.InvalidIDException if the ID does not exist.
     * @throws java.io.IOException if connection error to city council app servers gateway.
     */
    Double getAmountGranted(String requestId) throws IOException, InvalidIDException;

    /**
     * Sets the fake date for testing
     */
    void setDate(LocalDate dateTime);

    /**
     * Causes next <code>timesOfIOException</code> calls to methods to trhow IOException
     * when <code>withIOException</code> is true. When <code>withIOException</code> is false, it simulates a serie
     * of <code>timesOfIOException</code> executions without exceptions that would ocurr in production
     * (still decrements the counter).
     */
    void testIOException(int timesOfIOException, boolean withIOException);

}
