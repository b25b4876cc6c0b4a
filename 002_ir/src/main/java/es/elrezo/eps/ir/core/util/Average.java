package es.elrezo.eps.ir.core.util;

/**
 * The running mean of the values added to it.
 */
public class Average {

	private double average = 0.0;
	private int count = 0;

	public void add(Double value) {
		count++;
		average += (value - average) / count;
	}

	public double getAverage() {
		return average;
	}

	@Override
	public String toString() {
		return String.valueOf(average);
	}
}
