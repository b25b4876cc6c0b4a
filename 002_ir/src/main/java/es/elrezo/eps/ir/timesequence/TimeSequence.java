package es.elrezo.eps.ir.timesequence;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>Represents a sequence of data points (of type T) assigned to a certain entity (of the type defined by K)</p>
 * 
 * <p>The time sequence must allow to store data points that are posterior to the split time</p>
 *
 * <p>Data points are sorted and unique: two different data points can have the same timestamp, but the same data point cannot be stored twice with the same timestamp</p>
 *
 * @param <K> the type of entity to whom the time sequence is assigned to
 * @param <T> the type of datapoint (simple time sequence: Time; e.g., dates, months; time sequence of preferences)
 */
public class TimeSequence<K,T> implements TimeSequenceIF<K,T> {
	
	protected K ID;
	protected long minTime;
	protected long maxTime;
	protected long splitTime;
	protected List<TimeSequenceDataPoint<T>> _sequence;
	
	/**
	 * Default constructor.
	 * It assigns a unique identifier to the time sequence.
	 * @param ID identifier of the user or item to whom the sequence belongs
	 * @param splitTime The split time for the sequence
	 */
	public TimeSequence(K ID, long splitTime) {
		this.ID = ID;
		// Start at opposite extremes so the first add sets both minTime and maxTime.
		this.minTime = Long.MAX_VALUE;
		this.maxTime = Long.MIN_VALUE;
		this.splitTime = splitTime;
		this._sequence = new ArrayList<TimeSequenceDataPoint<T>>();
	}
	
	public TimeSequence(K ID, long splitTime, int initialCapacity) {
		this.ID = ID;
		this.minTime = Long.MAX_VALUE;
		this.maxTime = Long.MIN_VALUE;		
		this.splitTime = splitTime;
		this._sequence = new ArrayList<TimeSequenceDataPoint<T>>(initialCapacity);
	}
	
	

	@Override
	public K getID(){
		return ID;
	}

	@Override
	public long getMinTime(){
		return minTime;
	}

	@Override
	public long getMaxTime(){
		return maxTime;
	}

	@Override
	public long getSplitTime(){
		return splitTime;
	}

	@Override
	public long getTimespan() {
		// On an empty sequence this overflows: Long.MIN_VALUE minus Long.MAX_VALUE wraps to 1.
		return maxTime - minTime;
	}

	@Override
	public void updateSplitTime(long splitTime) {
		this.splitTime = splitTime;
	}

	@Override
	public List<TimeSequenceDataPoint<T>> getTimeDataPoints() {
		// Returns a new list on each call, but the data point objects in it are shared.
		return new ArrayList<TimeSequenceDataPoint<T>>(_sequence);
	}
	
	@Override
	public List<TimeSequenceDataPoint<T>> getTimeDataPoints(long from, long to) {
		List<TimeSequenceDataPoint<T>> timeDataPoints = new ArrayList<TimeSequenceDataPoint<T>>();
		for (TimeSequenceDataPoint<T> e : _sequence){
			long timestamp = e.getTimestamp();
			// Both bounds are inclusive, and the whole list is scanned.
			if (timestamp >= from && timestamp <= to){
				timeDataPoints.add(e);
			}
		}
		
		return timeDataPoints;		
	}
	
	
	@Override
	public TimeSequenceIF<K,T> getTrainingSequence() {
		// The result keeps the ID and split time. Only points strictly before splitTime are
		// copied, so together with getTestSequence each point lands in exactly one of the two.
		TimeSequenceIF<K,T> sequence = new TimeSequence<K,T>(ID, splitTime);
		for (TimeSequenceDataPoint<T> e : _sequence){
			if (e.getTimestamp() < splitTime){
				sequence.add(e.getDataPoint(), e.getTimestamp());
			}
		}		
		return sequence;
	}
	
	@Override
	public TimeSequenceIF<K,T> getTestSequence() {		
		TimeSequenceIF<K,T> sequence = new TimeSequence<K,T>(ID, splitTime);
		
		for (TimeSequenceDataPoint<T> e : _sequence){
			if (e.getTimestamp() >= splitTime){
				sequence.add(e.getDataPoint(), e.getTimestamp());
			}
		}		
		return sequence;
	}

	@Override
	public TimeSequenceIF<K,T> getSequence(long from, long to) {
		TimeSequenceIF<K,T> sequence = new TimeSequence<K,T>(ID, splitTime);
		for (TimeSequenceDataPoint<T> e : _sequence){
			long timestamp = e.getTimestamp();
			if (timestamp >= from && timestamp <= to){
				sequence.add(e.getDataPoint(), e.getTimestamp());
			}
		}		
		return sequence;
	}

	public List<T> getDataPoints(){
		List<T> sequence = new ArrayList<T>();
		for (TimeSequenceDataPoint<T> e : _sequence){
			sequence.add(e.getDataPoint());
		}
		
		return sequence;
	}
	
	public List<T> getDataPoints(long from, long to){
		List<T> sequence = new ArrayList<T>();
		
		for (TimeSequenceDataPoint<T> tse : _sequence){
			long timestamp = tse.getTimestamp();
			if (timestamp >= from && timestamp <= to){
				sequence.add(tse.getDataPoint());
			}
		}
		
		return sequence;
	}
	
	
	public void add(T element, long timestamp){
		TimeSequenceDataPoint<T> tse = new TimeSequenceDataPoint<T>(element, timestamp);
		// _sequence stays sorted by timestamp and then by data point, which binarySearch relies
		// on. A miss returns -(insertion point)-1; for example, -3 means insert at index 2.
		int pos = Collections.binarySearch(_sequence, tse);
		if (pos < 0){
			_sequence.add(-pos -1, tse);
			
			if ( timestamp < minTime) {
				minTime = timestamp;
			}
			
			if (timestamp > maxTime){
				maxTime = timestamp;
			}
		} else {
			// An equal timestamp with an equal data point prints the sequence and ends the whole
			// process with status 1.
			System.err.println("Duplicated entry in time sequence " + ID + ": " + element.toString());
			System.err.println("Sequence detail:");
			for (TimeSequenceDataPoint<T> e : _sequence){
				System.err.println(e.getDataPoint().toString());
			}
			System.exit(1);
		}
		
	}
}
