/*
 * A time sequence of weighted preferences for one user-item pair, keyed by a ComparablePair of the
 * two. User and item are also kept as typed fields, because features such as ItemPopularity and
 * ItemRating cast the sequence to this class to read them.
 */
package es.elrezo.eps.ir.timesequence;

import es.elrezo.eps.ir.cars.model.WeightedPreferenceIF;
import es.elrezo.eps.ir.core.context.ContinuousTimeContextIF;
import es.elrezo.eps.ir.timeanalysis.ComparablePair;

public class PredictionRatingsTimeSequence<U,I,C extends ContinuousTimeContextIF> extends TimeSequence<ComparablePair<Object,Object>, WeightedPreferenceIF<U,I,C>>{
	
	private U user;
	private I item;
		
	public PredictionRatingsTimeSequence(U user, I item, long splitTime) {
		super(new ComparablePair<>(user, item), splitTime);
		this.user = user;
		this.item = item;
	}
	
	public PredictionRatingsTimeSequence(U user, I item, long splitTime, int initialCapacity) {
		super(new ComparablePair<>(user, item), splitTime, initialCapacity);
		this.user = user;
		this.item = item;
	}
	
	public U getUser(){
		return user;
	}

	public I getItem() {
		return item;
	}

}
