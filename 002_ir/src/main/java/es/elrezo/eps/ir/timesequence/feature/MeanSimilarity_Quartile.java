/*
 * Averages the training-point weights inside one slice of the from-to range, where each slice is a
 * tenth of the range wide and the quartile number picks which one.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.cars.model.WeightedPreferenceIF;
import es.elrezo.eps.ir.core.context.ContextIF;
import es.elrezo.eps.ir.core.model.PreferenceIF;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

public class MeanSimilarity_Quartile<K,U,I,C extends ContextIF> extends TimeSequenceFeature<K,PreferenceIF<U,I,C>, Double> {

	int quartile;
	
	public MeanSimilarity_Quartile(int quartile){		 
		this.quartile = quartile;
	}
	
	@Override
	public Double compute(TimeSequenceIF<K,PreferenceIF<U,I,C>> sequence, long from, long to) {
		Long timespan = to - from;
		Long step = timespan / 10;
		// Slice k spans from+step*(k-1) to from+step*k, with step computed by integer division;
		// e.g. from 0, to 1000, quartile 3 gives 200 to 300, and a span under 10 gives step 0.
		Long timeStart = from + step * (quartile - 1);
		Long timeEnd = from + step * (quartile );
		
		double similarity = 0.0;
		int n = 0;
		for (PreferenceIF<U,I,C> point : sequence.getTrainingSequence().getDataPoints(timeStart, timeEnd)){
			n++;
			similarity += ((WeightedPreferenceIF)point).getWeight();
		}
	
		return similarity/n;
	}

	
	public String toString(){
		return this.getClass().getSimpleName() + "(" + quartile + ")";
	}
	
}
