/*
 * Measures the time from the earliest training timestamp to the earliest test timestamp; the from
 * and to bounds are ignored.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

public class TestDistanceToFirst <K,T>  extends TimeSequenceFeature<K,T,Double>
{

    @Override
    public Double compute(TimeSequenceIF<K, T> sequence, long from, long to)
    {
        Long distance = sequence.getTestSequence().getMinTime() - sequence.getTrainingSequence().getMinTime();
        
        return (double) distance;
    }
}
