package es.elrezo.eps.ir.timeanalysis;

/**
 * Two values ordered by the first, then by the second; both must be Comparable.
 */
public class ComparablePair<A, B> implements Comparable<ComparablePair<A, B>> {

	private final A first;
	private final B second;

	public ComparablePair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	@SuppressWarnings("unchecked")
	@Override
	public int compareTo(ComparablePair<A, B> other) {
		int result = ((Comparable<A>) first).compareTo(other.first);
		return result != 0 ? result : ((Comparable<B>) second).compareTo(other.second);
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
