/*
 * Multiplies the mean gap from each training point to the first test timestamp by the mean
 * training weight, over the whole training part, ignoring from and to.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.cars.model.WeightedPreferenceIF;
import es.elrezo.eps.ir.core.context.ContextIF;
import es.elrezo.eps.ir.core.model.PreferenceIF;
import es.elrezo.eps.ir.timesequence.TimeSequenceDataPoint;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

public class MeanSimilarityTimesTestDistance<K,U,I,C extends ContextIF> extends TimeSequenceFeature<K,PreferenceIF<U,I,C>, Double> {

	public MeanSimilarityTimesTestDistance(){
	}
	
	public MeanSimilarityTimesTestDistance(TIME time){
		this.time = time;
	}	
	
	@Override
	public Double compute(TimeSequenceIF<K,PreferenceIF<U,I,C>> sequence, long from, long to) {
		double similarity = 0.0;
		Long distance = 0L;
		int n = 0;
		for (TimeSequenceDataPoint point : sequence.getTrainingSequence().getTimeDataPoints()){
			n++;
			distance += sequence.getTestSequence().getMinTime()-point.getTimestamp();
			similarity += ((WeightedPreferenceIF)point.getDataPoint()).getWeight();
		}
	
		// E.g. test starts at 100, training points at 40 and 80 with weights 0.5 and 0.7: mean gap
		// 40 times mean weight 0.6 gives 24.
		return distance.doubleValue()/n * (similarity/n) ;
	}

	
}
