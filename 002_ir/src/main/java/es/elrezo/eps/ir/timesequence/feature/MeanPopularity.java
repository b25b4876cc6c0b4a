/*
 * Averages, over the training points in the range, each point's item popularity: that item's
 * rating count divided by the total rating count from eTrain.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.core.context.ContextIF;
import es.elrezo.eps.ir.core.model.PreferenceIF;
import es.elrezo.eps.ir.core.util.ContextualModelUtils;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

public class MeanPopularity<K,U,I,C extends ContextIF> extends TimeSequenceFeature<K,PreferenceIF<U,I,C>, Double> {

	ContextualModelUtils eTrain;
		
	public MeanPopularity(ContextualModelUtils eTrain){
		this.eTrain = eTrain;
	}
	
	public MeanPopularity(TIME time, ContextualModelUtils eTrain){
		this.time = time;
		this.eTrain = eTrain;
	}	
	
	@Override
	public Double compute(TimeSequenceIF<K,PreferenceIF<U,I,C>> sequence, long from, long to) {
		double popularity = 0.0;
		int n = 0;
		// Only points before the split time and within from-to count; e.g. two items with 10 and
		// 30 ratings out of 100 give (0.1 + 0.3) / 2 = 0.2.
		for (PreferenceIF<U,I,C> point : sequence.getTrainingSequence().getDataPoints(from, to)){
			n++;
			popularity += (double) eTrain.getItemRatingCount(point.getItem()) / eTrain.getRatingCount();
		}		
		// With no points n is 0 and the result is NaN.
		return popularity/n;
	}


	public String toString(){
		return this.getClass().getSimpleName();
	}
	
}
