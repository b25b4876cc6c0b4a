/*
 * Simulates the city council gateway in-process through one shared instance. submitRequest
 * validates the request, computes the answer at once and returns it encoded as the ID, so nothing
 * is stored per request. getAmountGranted decodes that ID and compares it with the current date,
 * which setDate can fix for tests. Both public calls first go through simulateIOExceptions, which
 * consumes the counter set by testIOException or else fails at random.
 */
package es.elrezo.eps.sadp.grants;

import java.io.IOException;
import java.time.LocalDate;
import java.util.logging.Level;
import java.util.logging.Logger;

class CCGGProxy implements CCGG {

    public static final CCGG Instance = new CCGGProxy();

    private final static double IOErrorRate = 0.10; // chance to raise IOException
    private final static double MinGranted = 1000; // minimum requested amount eligible for a grant
    private final static double MaxGranted = 1000000; // maximum requested amount eligible for a grant
    private final static int MaxAnswerDelay = 7; // Max delay in days for processing and notifying the response
    private final static int MaxTitle = 25, MaxDescription = 500; // Max length for data
    /**
     * When null, getDate falls back to the system clock.
     */
    private LocalDate date;
    private int timesIOException = 0;
    private boolean nextIOException = false;

    private CCGGProxy() {
    }

    private LocalDate getDate() {
        return (date != null) ? date : LocalDate.now();
    }

    @Override
    public void setDate(LocalDate date) {
        this.date = date;
    }

    private void log(String message) {
        Logger.getLogger(this.getClass().getName()).log(Level.WARNING, message);
    }

    private void simulateIOExceptions() throws IOException {
        // While the counter is positive, each call decrements it and either throws or only logs,
        // and random failures are suspended until it reaches zero. For example, testIOException(2,
        // true) makes the next two calls fail.
        if (timesIOException > 0) {
            timesIOException--;
            if (nextIOException) {
                throw new IOException("Simulated IOException. Times left: " + timesIOException);
            }
            log("Testing without IOExceptions. Times left: " + timesIOException);
        } else if (Math.random() < IOErrorRate) {
            throw new IOException("Unable to communicate with City Council Servers");
        }
    }

    private Answer getRequestAnswer(GrantRequest request) {

        LocalDate now = getDate();
        // The delay is 1 to 7 days inclusive, because Math.random() stays below 1.
        int delay = 1 + (int) (Math.random() * MaxAnswerDelay);
        LocalDate when = now.plusDays(delay);
        double requested = request.getRequestedAmount();
        // Out-of-range requests get 0. Otherwise the grant is at least half of the request and
        // below the full amount: a request of 2000 yields from 1000 up to just under 2000.
        double amount = (requested < MinGranted || requested > MaxGranted) ? 0 : requested * (1 + Math.random()) / 2;
        return new Answer(when, amount);
    }

    @Override
    public String submitRequest(GrantRequest request) throws IOException, InvalidRequestException {
        // simulate server connection failure
        simulateIOExceptions();

        try {
            // The null checks come before the isEmpty calls, so short-circuiting keeps nulls from
            // being dereferenced. The negated comparison also rejects a NaN amount.
            if (request == null || request.getExtraData() == null || request.getProjectDescription() == null || request.getProjectKind() == null
                    || request.getProjectTitle() == null || !(request.getRequestedAmount() > 0) || request.getProjectTitle().isEmpty()
                    || request.getProjectDescription().isEmpty() || request.getExtraData().isEmpty()) {
                throw new InvalidRequestException("All request fields are compulsory and amount must greater than 0");
            } else if (request.getProjectTitle().length() > MaxTitle
                    || request.getProjectDescription().length() > MaxDescription) {
                throw new InvalidRequestException("Size exceeded for title or description");
            } else {
                // generate the answer
                Answer answer = getRequestAnswer(request);
                // return the encoded ID
                return answer.encode();
            }

        } catch (InvalidRequestException ex) {
            throw ex;
        } catch (Exception ex) {
            // Any other failure, such as a getter throwing, is logged and reported as an invalid
            // request.
            log(ex.getMessage());
            throw new InvalidRequestException("Unexpected exception while request processing");
        }

    }

    @Override
    public Double getAmountGranted(String id) throws IOException, InvalidIDException {
        // simulate server connection failure
        simulateIOExceptions();

        Answer answer = Answer.fromString(id);
        // Returns null until the date from getDate reaches the answer date.
        return answer.answerOnDate(getDate());
    }

    @Override
    public void testIOException(int timesOfIOException, boolean withIOException) {
        // Replaces any count left over from an earlier call.
        this.timesIOException = timesOfIOException;
        this.nextIOException = withIOException;
    }

}
