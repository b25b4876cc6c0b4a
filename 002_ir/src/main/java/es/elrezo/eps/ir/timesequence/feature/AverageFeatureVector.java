/*
 * A feature vector that keeps a running Average for each name instead of the last value added.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.core.util.Average;

import java.util.HashMap;

public class AverageFeatureVector<V> extends FeatureVector<V> {

	public AverageFeatureVector(){
		super();
		featureValueMap = new HashMap<>();
	}
	
	public void addFeature(String featureName, V value){
		V v  = featureValueMap.get(featureName);
		
		Average avg;
		if (v == null){
			avg = new Average();
		} else {
			avg = (Average)v;
		}
		
		// The value must be a Double, or the cast throws ClassCastException.
		avg.add((Double) value);
		featureValueMap.put(featureName, (V) avg);
	}
}
