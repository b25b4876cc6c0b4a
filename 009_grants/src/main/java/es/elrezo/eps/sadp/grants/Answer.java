/*
 * Holds a grant answer and round-trips it through its ID string. encode packs the answer date as
 * an epoch-day long and the amount as a double into 16 bytes and Base64-encodes them, and
 * fromString reads them back in the same order. answerOnDate withholds the amount until the answer
 * date.
 */
package es.elrezo.eps.sadp.grants;

import java.nio.ByteBuffer;
import java.time.LocalDate;
import java.util.Base64;

class Answer {

    private final LocalDate answerDate;
    private final double amount;

    public Answer(LocalDate answerDate, double amount) {
        this.answerDate = answerDate;
        this.amount = amount;
    }

    public static Answer fromString(String id) throws InvalidIDException {
        try {
            final byte[] bytes = Base64.getDecoder().decode(id);
            ByteBuffer buff = ByteBuffer.wrap(bytes);
            long epoch = buff.getLong();
            double amount = buff.getDouble();
            return new Answer(LocalDate.ofEpochDay(epoch), amount);
        } catch (Exception ex) {
            // Malformed Base64 and fewer than 16 decoded bytes both end up here. Bytes beyond the
            // first 16 are ignored.
            throw new InvalidIDException("ID does not exists");
        }
    }

    public Double answerOnDate(LocalDate date) {
        if (date.isBefore(answerDate)) {
            return null;
        } else {
            return amount;
        }
    }

    public String encode() {
        final ByteBuffer buff = ByteBuffer.allocate(Long.BYTES + Double.BYTES);
        buff.putLong(answerDate.toEpochDay()).putDouble(amount);
        return Base64.getEncoder().encodeToString(buff.array());
    }

}
