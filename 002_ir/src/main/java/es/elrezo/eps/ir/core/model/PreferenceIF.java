package es.elrezo.eps.ir.core.model;

import es.elrezo.eps.ir.core.context.ContextIF;

/**
 * The value that a user gave an item in a context.
 * @param <U> User type
 * @param <I> Item type
 * @param <C> Context type
 */
public interface PreferenceIF<U, I, C extends ContextIF> {

	public U getUser();

	public I getItem();

	public Double getValue();

	public C getContext();
}
