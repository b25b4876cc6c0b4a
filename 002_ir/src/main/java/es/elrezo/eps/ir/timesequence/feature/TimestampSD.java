package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.timesequence.TimeSequenceDataPointIF;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

/**
 * Time series feature indicating the sd of the timestamps.
 *
 * @param <K> The class of the entity key
 * @param <T> The class of the data point
 */
public class TimestampSD<K,T> extends TimestampMean<K,T>
{
    public TimestampSD()
    {
        super();
    }
    
    public TimestampSD(TIME time)
    {
        super(time);
    }
    
    @Override
    public Double compute(TimeSequenceIF<K, T> sequence, long from, long to)
    {
        // The mean comes from the parent over the same window.
        double timestampMean = super.compute(sequence, from, to);
        long n = 0L;
        double timestampSD = 0.0;
        for (TimeSequenceDataPointIF<T> point : sequence.getTimeDataPoints(from, to))
        {
            n++;
            timestampSD += Math.pow((point.getTimestamp() - timestampMean), 2);
        }
        
        // Population SD, dividing by n rather than n-1. Example: timestamps 1 and 3 give mean 2
        // and SD 1.
        return Math.sqrt(timestampSD / n);
    }
}
