package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.timesequence.TimeSequenceDataPointIF;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

/**
 * Time series feature indicating the skewness of the timestamps.
 *
 * @param <K> The class of the entity key
 * @param <T> The class of the data point
 */
public class TimestampSkewness<K,T> extends TimestampMean<K,T>
{

    public TimestampSkewness()
    {
        super();
    }
    
    public TimestampSkewness(TIME time)
    {
        super(time);
    }
    
    @Override
    public Double compute(TimeSequenceIF<K, T> sequence, long from, long to)
    {
        double timestampMean = super.compute(sequence, from, to) ;
        long n = 0L;
        double timestampSD3 = 0.0;
        double timestampSD = 0.0;
        for (TimeSequenceDataPointIF<T> point : sequence.getTimeDataPoints(from, to))
        {
            n++;
            timestampSD3 += Math.pow((point.getTimestamp() - timestampMean), 3);
            timestampSD += Math.pow((point.getTimestamp() - timestampMean), 2);
        }
        
        // m3 / m2^1.5 with population moments. Symmetric timestamps give 0, and identical ones
        // give 0/0, NaN.
        return ((timestampSD3/n) / Math.pow((timestampSD/n), 1.5));
    }
}
