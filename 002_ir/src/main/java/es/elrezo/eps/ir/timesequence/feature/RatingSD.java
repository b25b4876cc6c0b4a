/*
 * Computes the population standard deviation of ratings in the range, reusing RatingMean for the
 * mean and then summing squared deviations in a second pass.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.core.context.ContextIF;
import es.elrezo.eps.ir.core.model.PreferenceIF;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

/**
 * Standard deviation of the rating values in the given time range.
 */
public class RatingSD<K,U,I,C extends ContextIF>  extends RatingMean<K, U, I, C>{

	public RatingSD(){
	}

	public RatingSD(TIME time){
		super(time);
	}

	@Override
	public Double compute(TimeSequenceIF<K, PreferenceIF<U, I, C>> sequence,	long from, long to) {
		double ratingsMean = super.compute(sequence, from, to) ;
		int ratingsNumber = 0;
		double ratingsSD = 0.0;
		
		for (PreferenceIF<U,I,C> pref : sequence.getDataPoints(from,to)){
			ratingsNumber++;
			ratingsSD += Math.pow(pref.getValue().doubleValue() - ratingsMean, 2);
		}
		
		// Divides by the count, not the count minus one; e.g. ratings 2 and 4 with mean 3 give
		// sqrt(2/2) = 1.
		return Math.sqrt(ratingsSD/ratingsNumber);
	}

	
}
