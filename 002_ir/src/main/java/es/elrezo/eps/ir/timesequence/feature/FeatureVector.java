/*
 * Maps feature names to values; adding a name again replaces its value.
 */
package es.elrezo.eps.ir.timesequence.feature;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeatureVector<V>{

	protected Map<String,V> featureValueMap;
	
	public FeatureVector(){
		super();
		featureValueMap = new HashMap<>();		
	}		
	
	public void addFeature(String featureName, V value){
		featureValueMap.put(featureName, value);
	}
	
	public V getFeature(String featureName){
		return featureValueMap.get(featureName);
	}
	
	/**
	 * Returns a copy, in HashMap order, which is unspecified.
	 */
	public Collection<String> getFeatureNames(){
		return new ArrayList<String>(featureValueMap.keySet());
	}
	
	public List<String> getFeatureNamesAndValues(){
		List<String> list = new ArrayList<String>();
		for (String feature : getFeatureNames()){
			// Each line is the name and the value separated by a tab; a null value makes toString
			// throw NullPointerException.
			list.add(feature + "\t" + getFeature(feature).toString() );
		}
		return list;
	}
}
