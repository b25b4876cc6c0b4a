/*
 * Walks every preference of each user of a model once, in the constructor, keeping the earliest
 * and latest context timestamps, a rating count per item and the total count. The getters only
 * read these results, so later changes to the model are not reflected.
 */
package es.elrezo.eps.ir.core.util;

import es.elrezo.eps.ir.core.context.ContinuousTimeContextIF;
import es.elrezo.eps.ir.core.model.ModelIF;
import es.elrezo.eps.ir.core.model.PreferenceIF;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Dates and rating counts over every preference of a model, read once when it is built.
 */
public class ContextualModelUtils<U, I, C extends ContinuousTimeContextIF> {

	/**
	 * Starting at the opposite extremes lets the first timestamp replace both; on a model with no
	 * preferences they stay at these extremes.
	 */
	private long minTimestamp = Long.MAX_VALUE;
	private long maxTimestamp = Long.MIN_VALUE;
	private int ratingCount = 0;
	private final Map<I, Integer> itemRatingCount = new HashMap<>();

	public ContextualModelUtils(ModelIF<U, I, C> model) {
		for (U user : model.getUsers()) {
			for (PreferenceIF<U, I, C> pref : model.getPreferencesFromUser(user)) {
				long timestamp = pref.getContext().getTimestamp();
				minTimestamp = Math.min(minTimestamp, timestamp);
				maxTimestamp = Math.max(maxTimestamp, timestamp);
				itemRatingCount.merge(pref.getItem(), 1, Integer::sum);
				ratingCount++;
			}
		}
	}

	public Date getMinDate() {
		return new Date(minTimestamp);
	}

	public Date getMaxDate() {
		return new Date(maxTimestamp);
	}

	public int getItemRatingCount(I item) {
		// An item that was never rated counts 0.
		return itemRatingCount.getOrDefault(item, 0);
	}

	public int getRatingCount() {
		return ratingCount;
	}
}
