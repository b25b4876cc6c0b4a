package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

/**
 * Time series feature indicating the max-min value of the timestamps.
 *
 * @param <K> The class of the entity key
 * @param <T> The class of the data point
 */
public class Timespan<K,T> extends TimeSequenceFeature<K,T,Double>
{
    
    public Timespan()
    {
        super();
    }
    
    public Timespan(TIME time)
    {
        this.time = time;
    }
    
    @Override
    public Double compute(TimeSequenceIF<K, T> sequence, long from, long to)
    {
        // Only the points in [from, to] count; an empty window gives NaN, as in the other features.
        TimeSequenceIF<K, T> window = sequence.getSequence(from, to);
        if (window.getDataPoints().isEmpty())
            return Double.NaN;
        Long timespan = window.getMaxTime() - window.getMinTime();
        return (double) timespan;
    }
}
