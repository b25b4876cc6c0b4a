/*
 * Averages the weights of the training-part preferences within the range.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.cars.model.WeightedPreferenceIF;
import es.elrezo.eps.ir.core.context.ContextIF;
import es.elrezo.eps.ir.core.model.PreferenceIF;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

public class MeanSimilarity<K,U,I,C extends ContextIF> extends TimeSequenceFeature<K,PreferenceIF<U,I,C>, Double> {

	public MeanSimilarity(){
	}
	
	public MeanSimilarity(TIME time){
		this.time = time;
	}	
	
	@Override
	public Double compute(TimeSequenceIF<K,PreferenceIF<U,I,C>> sequence, long from, long to) {
		double similarity = 0.0;
		int n = 0;
		for (PreferenceIF<U,I,C> point : sequence.getTrainingSequence().getDataPoints(from, to)){
			n++;
			// Each point must be a WeightedPreferenceIF or the cast throws ClassCastException;
			// e.g. weights 0.2 and 0.6 give 0.4, and an empty range gives NaN.
			similarity += ((WeightedPreferenceIF)point).getWeight();
		}
		
		return similarity/n;
	}


	public String toString(){
		return this.getClass().getSimpleName();
	}
	
}
