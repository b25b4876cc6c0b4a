package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.cars.model.WeightedPreferenceIF;
import es.elrezo.eps.ir.core.context.ContextIF;
import es.elrezo.eps.ir.core.model.PreferenceIF;
import es.elrezo.eps.ir.timesequence.TimeSequenceDataPoint;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

/**
 *
 * @param <K> The class of the entity key
 * @param <U> The class of the user
 * @param <I> The class of the item
 * @param <C> The class of the context
 */
public class SimilarityTimesTestDistance_Quartile<K,U,I,C extends ContextIF>  extends TimeSequenceFeature<K,PreferenceIF<U,I,C>,Double>
{
    /**
     * The window number; compute uses one tenth of the span per unit, so 1 to 10 covers from to
     * to.
     */
    int quartile;

    public SimilarityTimesTestDistance_Quartile(int quartile)
    {
        this.quartile = quartile;
    }
    
    @Override
    public Double compute(TimeSequenceIF<K, PreferenceIF<U,I,C>> sequence, long from, long to)
    {
        // Example: from=0, to=1000 gives step=100, and quartile=3 selects training points in [200,
        // 300].
        Long timespan = to-from;
        Long step = timespan / 10;
        
        Long timeStart = from + step*(quartile-1);
        Long timeEnd = from + step*quartile;

        double similarity=0.0;
        
        Long distance=0L, n=0L;
        // Only the training part is scanned, while distances are measured to the first test
        // timestamp.
        for (TimeSequenceDataPoint<PreferenceIF<U,I,C>> point : sequence.getTrainingSequence().getTimeDataPoints(timeStart, timeEnd)) 
        {
            n++;
            distance += sequence.getTestSequence().getMinTime() - point.getTimestamp();
            // Every data point must be a WeightedPreferenceIF, or the cast throws
            // ClassCastException.
            similarity += ((WeightedPreferenceIF)point.getDataPoint()).getWeight();
        }
       
        // Mean distance times mean weight; with no points in the window both are 0/0, so the
        // result is NaN.
        return ((double) distance/n)*(similarity/n);
 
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
