/*
 * Averages how long before the earliest test timestamp each training point between from and to
 * occurs.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.timesequence.TimeSequenceDataPoint;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

public class TestDistance_Mean<K,T> extends TimeSequenceFeature<K,T,Double>
{

    @Override
    public Double compute(TimeSequenceIF<K, T> sequence, long from, long to)
    {
        Long distance=0L, n=0L;
        for (TimeSequenceDataPoint point : sequence.getTrainingSequence().getTimeDataPoints(from, to)) 
        {
            n++;
            distance += sequence.getTestSequence().getMinTime() - point.getTimestamp();
        }
       
        // With no points this is 0.0/0, giving NaN; with points at 90 and 70 and a test start of
        // 100, the result is (10+30)/2 = 20.
        return (double) distance/n;
    }
}
