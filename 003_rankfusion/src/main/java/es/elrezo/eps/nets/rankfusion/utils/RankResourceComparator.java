/*
 * Compares resources by rank so that a sort puts the lowest rank first.
 */
package es.elrezo.eps.nets.rankfusion.utils;

import es.elrezo.eps.nets.rankfusion.interfaces.IFResource;

import java.util.Comparator;

/**
 * Orders resources by rank ascending, rank 1 first.
 */
public class RankResourceComparator implements Comparator<IFResource> {

	@Override
	public int compare(IFResource r1, IFResource r2) {
		// Long.compare is used rather than a subtraction, so ranks far apart cannot overflow the
		// int result.
		return Long.compare(r1.getRank(), r2.getRank());
	}
}
