package es.elrezo.eps.ir.core.context;

public class ContinuousTimeContext implements ContinuousTimeContextIF {

	private final Long timestamp;

	/**
	 * @param timestamp the time, in milliseconds since the epoch
	 */
	public ContinuousTimeContext(Long timestamp) {
		this.timestamp = timestamp;
	}

	@Override
	public long getTimestamp() {
		return timestamp;
	}
}
