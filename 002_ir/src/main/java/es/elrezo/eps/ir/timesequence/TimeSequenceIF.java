/*
 * A timestamped series owned by one ID, with a split time that divides it into training and test
 * parts, plus range queries over its points.
 */
package es.elrezo.eps.ir.timesequence;

import java.util.List;

public interface TimeSequenceIF<K,T> {

	public K getID();
	
	public long getMinTime();
	
	public long getMaxTime();
	
	public long getTimespan();
	
	public long getSplitTime();
	
	public void updateSplitTime(long splitTime);

	public TimeSequenceIF<K,T> getTrainingSequence();

	public TimeSequenceIF<K,T> getTestSequence();

	/**
	 * In TimeSequence both bounds of the range are inclusive.
	 */
	public TimeSequenceIF<K,T> getSequence(long from, long to);
	
	public List<TimeSequenceDataPoint<T>> getTimeDataPoints();
	
	public List<TimeSequenceDataPoint<T>> getTimeDataPoints(long from, long to);

	public List<T> getDataPoints();
	
	public List<T> getDataPoints(long from, long to);
	
	public void add(T element, long timestamp);

}
