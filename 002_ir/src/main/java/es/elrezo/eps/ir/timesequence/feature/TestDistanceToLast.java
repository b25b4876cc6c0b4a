/*
 * Measures the time from the latest training timestamp to the earliest test timestamp, ignoring
 * the from and to bounds.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

public class TestDistanceToLast<K,T>  extends TimeSequenceFeature<K,T,Double>
{

    @Override
    public Double compute(TimeSequenceIF<K, T> sequence, long from, long to)
    {
        Long distance = sequence.getTestSequence().getMinTime() - sequence.getTrainingSequence().getMaxTime();
        
        return (double) distance;
    }
    
}
