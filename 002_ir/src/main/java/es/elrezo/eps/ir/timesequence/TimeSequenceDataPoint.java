/*
 * Pairs a value with its timestamp so that points can be ordered by time.
 */
package es.elrezo.eps.ir.timesequence;

public class TimeSequenceDataPoint < T > implements TimeSequenceDataPointIF<T> {
		
	private T dataPoint;
	private long timestamp;
	
	public TimeSequenceDataPoint(T dataPoint, long timestamp){		
		this.dataPoint = dataPoint;
		this.timestamp = timestamp;
	}

	@Override
	public int compareTo(TimeSequenceDataPointIF<T> t) {
		int result;
		
		if (timestamp > t.getTimestamp()) {
			result = 1;
		} else if (timestamp == t.getTimestamp()) {
			result = 0;
		} else {
			result = -1;
		}
		
		// Ties on timestamp fall back to the values' natural order, which requires T to be
		// Comparable or the cast throws ClassCastException; e.g. two points at time 5 compare by
		// their values.
		if (result == 0){
			@SuppressWarnings("unchecked")
			Comparable<T> c = (Comparable<T>) dataPoint;
			result = c.compareTo(t.getDataPoint());			
		}
		return result;
	}

	public T getDataPoint() {
		return dataPoint;
	}

	public long getTimestamp() {
		return timestamp;
	}
}
