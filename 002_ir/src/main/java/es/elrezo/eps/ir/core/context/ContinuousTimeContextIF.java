package es.elrezo.eps.ir.core.context;

/**
 * A context placed at a point in time.
 */
public interface ContinuousTimeContextIF extends ContextIF {

	/**
	 * @return the time of the context, in milliseconds since the epoch
	 */
	public long getTimestamp();
}
