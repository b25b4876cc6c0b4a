/*
 * An immutable sample preference holding a user, an item, a rating value, a weight and an
 * InformativeContext. Each getter returns its field as stored, and toString gives user/item=value,
 * as in alice/i1=4.0.
 */
package es.elrezo.eps.ir.test;

import es.elrezo.eps.ir.cars.model.WeightedPreferenceIF;
import es.elrezo.eps.ir.timeanalysis.InformativeContext;

/**
 * Sample preference for Main: a user's rating of an item at a time, weighted by a similarity.
 */
class Rating implements WeightedPreferenceIF<String, String, InformativeContext> {

	private final String user;
	private final String item;
	/**
	 * Boxed because PreferenceIF.getValue returns Double; the constructor's double is autoboxed
	 * into it.
	 */
	private final Double value;
	private final double weight;
	private final InformativeContext context;

	Rating(String user, String item, double value, double weight, InformativeContext context) {
		this.user = user;
		this.item = item;
		this.value = value;
		this.weight = weight;
		this.context = context;
	}

	@Override
	public String getUser() {
		return user;
	}

	@Override
	public String getItem() {
		return item;
	}

	@Override
	public Double getValue() {
		return value;
	}

	@Override
	public InformativeContext getContext() {
		return context;
	}

	@Override
	public double getWeight() {
		return weight;
	}

	@Override
	public String toString() {
		return user + "/" + item + "=" + value;
	}
}
