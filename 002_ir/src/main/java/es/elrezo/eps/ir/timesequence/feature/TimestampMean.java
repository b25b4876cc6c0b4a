package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.timesequence.TimeSequenceDataPointIF;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

/**
 * Time series feature indicating the mean value of the timestamps.
 *
 * @param <K> The class of the entity key
 * @param <T> The class of the data point
 */
public class TimestampMean<K,T> extends TimeSequenceFeature<K,T,Double>
{
    public TimestampMean()
    {
        super();
    }
    
    public TimestampMean(TIME time)
    {
        this.time = time;
    }
    
    @Override
    public Double compute(TimeSequenceIF<K, T> sequence, long from, long to)
    {
        int timestampNumber = 0;
        // Summed as Long before dividing, so large timestamps keep full precision until the final
        // division.
        Long timestampMean = 0L;
        for (TimeSequenceDataPointIF<T> point : sequence.getTimeDataPoints(from, to))
        {
            timestampNumber++;
            
            timestampMean += point.getTimestamp();
        }

        // An empty window gives 0.0/0, which is NaN, and the subclasses inherit that NaN.
        return (double) timestampMean / timestampNumber;
    }
}
