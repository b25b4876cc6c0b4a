package es.elrezo.eps.ir.timesequence.feature;

/**
 * <p> This class encapsulates the processes to compute a feature given an entity (the transformation/aggregation/reducing process of the feature vector) </p>
 * 
 * @param <V> the feature type (eg. numeric, binary,...)
 */
public abstract class EntityFeature<V>{
	
	public abstract V compute(Object... entity);
	
	/**
	 * The simple class name serves as the feature name, so two instances of one class share it.
	 */
	public String toString(){
		return this.getClass().getSimpleName();
	}

}
