/*
 * A ModelIF over a list of ratings that only grows. add appends a rating and returns the model so
 * calls can be chained, and each query scans the whole list in insertion order.
 */
package es.elrezo.eps.ir.test;

import es.elrezo.eps.ir.core.model.ModelIF;
import es.elrezo.eps.ir.timeanalysis.InformativeContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

/**
 * Sample model for Main: a plain list of ratings.
 */
class SampleModel implements ModelIF<String, String, InformativeContext> {

	private final List<Rating> ratings = new ArrayList<>();

	SampleModel add(Rating rating) {
		ratings.add(rating);
		return this;
	}

	@Override
	public Collection<String> getUsers() {
		// A TreeSet drops repeated users and returns the rest in name order.
		Collection<String> users = new TreeSet<>();
		for (Rating r : ratings)
			users.add(r.getUser());
		return users;
	}

	@Override
	public Collection<Rating> getPreferencesFromUser(String user) {
		// Passing a null item selects every rating of the user.
		return getPreferences(user, null);
	}

	/**
	 * A null item stands for every item of the user.
	 */
	@Override
	public Collection<Rating> getPreferences(String user, String item) {
		List<Rating> found = new ArrayList<>();
		for (Rating r : ratings)
			if (r.getUser().equals(user) && (item == null || r.getItem().equals(item)))
				found.add(r);
		// An unknown user yields an empty list, not null.
		return found;
	}
}
