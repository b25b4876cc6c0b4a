/*
 * Scores the sequence's item by its rating count divided by the total rating count, both read from
 * eTrain.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.core.context.ContextIF;
import es.elrezo.eps.ir.core.model.PreferenceIF;
import es.elrezo.eps.ir.core.util.ContextualModelUtils;
import es.elrezo.eps.ir.timesequence.PredictionRatingsTimeSequence;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

public class ItemPopularity<K,U,I,C extends ContextIF> extends TimeSequenceFeature<K,PreferenceIF<U,I,C>, Double> {

	ContextualModelUtils eTrain;
		
	public ItemPopularity(ContextualModelUtils eTrain){
		this.eTrain = eTrain;
	}
	
	public ItemPopularity(TIME time, ContextualModelUtils eTrain){
		this.time = time;
		this.eTrain = eTrain;
	}	
	
	@Override
	public Double compute(TimeSequenceIF<K,PreferenceIF<U,I,C>> sequence, long from, long to) {
		// The range is ignored and the sequence must be a PredictionRatingsTimeSequence; the
		// double cast avoids integer division, e.g. 30 item ratings out of 1000 give 0.03.
		return ((double) eTrain.getItemRatingCount(((PredictionRatingsTimeSequence)sequence).getItem()))/ eTrain.getRatingCount();
	}


	public String toString(){
		return this.getClass().getSimpleName();
	}
	
}
