package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.timesequence.TimeSequenceDataPointIF;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

/**
 * Time series feature indicating the kurtosis of the timestamps.
 *
 * @param <K> The class of the entity key
 * @param <T> The class of the data point
 */
public class TimestampKurtosis<K,T> extends TimestampMean<K,T>
{

    public TimestampKurtosis()
    {
        super();
    }
    
    public TimestampKurtosis(TIME time)
    {
        super(time);
    }

    @Override
    public Double compute(TimeSequenceIF<K, T> sequence, long from, long to)
    {
        // Reuses the parent mean over the same window; this must come before the loop.
        double timestampMean = super.compute(sequence, from, to);
        long n = 0L;
        double timestampSD4 = 0.0;
        double timestampSD = 0.0;
        for (TimeSequenceDataPointIF<T> point : sequence.getTimeDataPoints(from, to))
        {
            n++;
            timestampSD4 += Math.pow((point.getTimestamp() - timestampMean), 4);
            timestampSD += Math.pow((point.getTimestamp() - timestampMean), 2);
        }
        
        // m4 / m2^2 with population moments and no 3 subtracted, so a normal sample gives about 3.
        // Identical timestamps give 0/0, NaN.
        return ((timestampSD4/n) / Math.pow((timestampSD/n), 2));
    }
}
