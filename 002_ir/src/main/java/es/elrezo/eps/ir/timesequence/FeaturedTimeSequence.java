/*
 * Wraps a time sequence with an ordered list of features that compute values from it, and forwards
 * every sequence method unchanged to the wrapped sequence. Each feature's toString value names it
 * and maps to its index, so name lookups, index lookups and the bulk lists all refer to the same
 * positions. Values are recomputed on every call, so points added later show up in the next
 * result.
 */
package es.elrezo.eps.ir.timesequence;

import es.elrezo.eps.ir.timesequence.feature.TimeSequenceFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeaturedTimeSequence<K,T,V> implements FeaturedTimeSequenceIF<K,T,V>, TimeSequenceIF<K,T>{
	
	private TimeSequenceIF<K,T> sequence;
	private List<TimeSequenceFeature<K,T,V>> features;
	/**
	 * Feature name to index in features; a repeated name is overwritten, so it resolves to the
	 * latest such feature while featureNames lists it twice.
	 */
	private Map<String,Integer> namedFeatures;
	private List<String> featureNames;
		
	public FeaturedTimeSequence(K ID, long splitTime){
		this(new TimeSequence<>(ID, splitTime));
	}
	
	public FeaturedTimeSequence(TimeSequenceIF<K,T> sequence){
		this.features = new ArrayList<>();
		this.namedFeatures = new HashMap<>();
		this.featureNames = new ArrayList<>();
		this.sequence = sequence;
	}
	
	public void addFeature(TimeSequenceFeature<K,T,V> feature){
		features.add(feature);
		// The index is read before the name is appended, so it matches the feature's position in
		// features; e.g. the third feature added gets index 2.
		namedFeatures.put(feature.toString(), featureNames.size());
		featureNames.add(feature.toString());
	}

	public List<V> getFeatures(){
		List<V> list = new ArrayList<>();
		
		for(TimeSequenceFeature<K,T,V> feature : features){
			list.add(feature.compute(sequence));
		}
		return list;
	}
	
	public List<V> getFeatures(long from, long to){
		List<V> list = new ArrayList<>();
		
		for(TimeSequenceFeature<K,T,V> feature : features){
			list.add(feature.compute(sequence, from, to));
		}
		return list;
	}

	
	/**
	 * Returns the internal list itself, so changes made by a caller would break its alignment with
	 * namedFeatures.
	 */
	public List<String> getFeatureNames(){
		return featureNames;
	}
	
	/**
	 * An unknown name gives null from the map, and unboxing it to int throws a
	 * NullPointerException.
	 */
	public V getNamedFeature(String featureName){
		return getFeature(namedFeatures.get(featureName));
	}
	
	public V getFeature(int feature){
		return features.get(feature).compute(sequence);
	}
	
	public V getFeature(int nFeature, long from, long to){
		return features.get(nFeature).compute(sequence, from, to);
	}

	public TimeSequenceIF<K,T> getTimeSequence(){
		return sequence;
	}
	
	/**
	 * delegate
	 */
	public K getID(){
		return sequence.getID();
	}
	
	public long getMinTime(){
		return sequence.getMinTime();
	}
	
	public long getMaxTime(){
		return sequence.getMaxTime();
	}
	
	public long getTimespan(){
		return sequence.getTimespan();
	}
	
	public long getSplitTime(){
		return sequence.getSplitTime();
	}
	
	
	public void updateSplitTime(long splitTime) {
		sequence.updateSplitTime(splitTime);
	}
	
	public List<TimeSequenceDataPoint<T>> getTimeDataPoints(){		
		return sequence.getTimeDataPoints();
	}
	
	public List<TimeSequenceDataPoint<T>> getTimeDataPoints(long from, long to){
		return sequence.getTimeDataPoints(from, to);
	}
	
	public TimeSequenceIF<K,T> getTrainingSequence(){
		return sequence.getTrainingSequence();
	}
	
	public TimeSequenceIF<K,T> getTestSequence(){
		return sequence.getTestSequence();
	}
	
	public TimeSequenceIF<K,T> getSequence(long from, long to){
		return sequence.getSequence(from, to);
	}
	
	public List<T> getDataPoints(){		
		return sequence.getDataPoints();
	}
	
	public List<T> getDataPoints(long from, long to){
		return sequence.getDataPoints(from, to);
	}
	
	public void add(T element, long timestamp){
		sequence.add(element, timestamp);
	}

}
