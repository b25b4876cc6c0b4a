package es.elrezo.eps.ir.cars.model;

import es.elrezo.eps.ir.core.context.ContextIF;
import es.elrezo.eps.ir.core.model.PreferenceIF;

/**
 * A preference with a weight, such as the similarity of its user to the one it is predicted for.
 */
public interface WeightedPreferenceIF<U, I, C extends ContextIF> extends PreferenceIF<U, I, C> {

	public double getWeight();
}
