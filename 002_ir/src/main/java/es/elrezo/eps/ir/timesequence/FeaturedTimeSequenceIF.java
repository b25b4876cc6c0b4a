/*
 * A time sequence that also holds features, whose values come back by index, by feature name, or
 * as lists in feature order, over the whole sequence or a from-to range.
 */
package es.elrezo.eps.ir.timesequence;

import es.elrezo.eps.ir.timesequence.feature.TimeSequenceFeature;

import java.util.List;

public interface FeaturedTimeSequenceIF<K,T,V> extends TimeSequenceIF<K, T>{
	
	public void addFeature(TimeSequenceFeature<K,T,V> feature);
	
	public List<String> getFeatureNames();
	
	public V getNamedFeature(String featureName);

	public V getFeature(int feature);
	
	public V getFeature(int nFeature, long from, long to);
	
	public List<V> getFeatures();
	
	public List<V> getFeatures(long from, long to);
	
	public TimeSequenceIF<K,T> getTimeSequence();
}
