package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.timesequence.TimeSequenceDataPoint;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

/**
 *
 * @param <K> The class of the entity key
 * @param <T> The class of the data point
 */
public class TestDistance_Quartile<K,T>  extends TimeSequenceFeature<K,T,Double>
{
    /**
     * The window number; step is one tenth of the span, so 1 to 10 covers from to to.
     */
    int quartile;

    public TestDistance_Quartile(int quartile)
    {
        this.quartile = quartile;
    }
    
    @Override
    public Double compute(TimeSequenceIF<K, T> sequence, long from, long to)
    {
        // Example: from=0, to=1000 gives step=100, and quartile=3 selects [200, 300]; spans under
        // 10 give step 0 and an empty window.
        Long timespan = to-from;
        Long step = timespan / 10;
        
        Long timeStart = from + step*(quartile-1);
        Long timeEnd = from + step*quartile;
        
        
        
        Long distance=0L, n=0L;
        for (TimeSequenceDataPoint<T> point : sequence.getTrainingSequence().getTimeDataPoints(timeStart, timeEnd)) 
        {
            n++;
            distance += sequence.getTestSequence().getMinTime() - point.getTimestamp();
        }
       
        // An empty window gives 0.0/0, which is NaN.
        return (double) distance/n;
    }
    
    /**
     * Obtains a string representation of the feature.
     *
     * @return A string representing the feature.
     */
    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "(" + quartile + ")";
    }
}
