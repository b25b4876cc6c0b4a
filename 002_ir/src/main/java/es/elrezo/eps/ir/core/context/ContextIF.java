package es.elrezo.eps.ir.core.context;

/**
 * The context in which a preference was given.
 */
public interface ContextIF {
}
