/*
 * Counts the data points whose timestamps fall in the range and returns the count as a Double, so
 * it fits the feature value type.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

/**
 * Number of data points in the given time range.
 */
public class RatingNumber<K,T> extends TimeSequenceFeature<K,T, Double>{

	public RatingNumber(){
	}

	public RatingNumber(TIME time){
		this.time = time;
	}

	@Override
	public Double compute(TimeSequenceIF<K, T> sequence,long from, long to) {
		int ratingsNumber = 0;
		
		for (T pref : sequence.getDataPoints(from,to)){
			ratingsNumber++;
		}
		
		return (double)ratingsNumber;
	}
		
}
