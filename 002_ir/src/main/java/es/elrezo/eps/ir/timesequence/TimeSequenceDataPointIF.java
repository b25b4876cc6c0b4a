/*
 * A timestamped value, comparable to others so sequences can stay sorted.
 */
package es.elrezo.eps.ir.timesequence;

public interface TimeSequenceDataPointIF<T> extends Comparable<TimeSequenceDataPointIF<T>>{

	public T getDataPoint();
	
	public long getTimestamp();
}
