package es.elrezo.eps.ir.core.model;

import es.elrezo.eps.ir.core.context.ContextIF;

import java.util.Collection;

/**
 * The preferences of a set of users over a set of items.
 * @param <U> User type
 * @param <I> Item type
 * @param <C> Context type
 */
public interface ModelIF<U, I, C extends ContextIF> {

	/**
	 * @return every user that has a preference in the model
	 */
	public Collection<U> getUsers();

	public Collection<? extends PreferenceIF<U, I, C>> getPreferencesFromUser(U user);

	public Collection<? extends PreferenceIF<U, I, C>> getPreferences(U user, I item);
}
