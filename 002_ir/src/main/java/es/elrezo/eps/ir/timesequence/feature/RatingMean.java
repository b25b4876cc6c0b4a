/*
 * Averages the rating values of all points in the range, training and test alike.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.core.context.ContextIF;
import es.elrezo.eps.ir.core.model.PreferenceIF;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

/**
 * Mean of the rating values in the given time range.
 */
public class RatingMean<K,U,I,C extends ContextIF> extends TimeSequenceFeature<K,PreferenceIF<U,I,C>, Double>{

	public RatingMean(){
	}

	public RatingMean(TIME time){
		this.time = time;
	}

	@Override
	public Double compute(TimeSequenceIF<K, PreferenceIF<U, I, C>> sequence,long from, long to) {
		int ratingsNumber = 0;
		double ratingsMean = 0.0;
		
		for (PreferenceIF<U,I,C> pref : sequence.getDataPoints(from,to)){
			ratingsNumber++;
			ratingsMean += pref.getValue().doubleValue();
		}
		
		// E.g. ratings 3 and 5 give 4.0; an empty range gives 0.0/0, which is NaN.
		return ratingsMean/ratingsNumber;
	}
		
}
