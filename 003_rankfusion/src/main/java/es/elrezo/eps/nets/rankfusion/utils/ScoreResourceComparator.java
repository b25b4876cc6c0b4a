/*
 * Compares resources by score with the arguments swapped, so a sort puts the highest score first.
 */
package es.elrezo.eps.nets.rankfusion.utils;

import es.elrezo.eps.nets.rankfusion.interfaces.IFResource;

import java.util.Comparator;

/**
 * Orders resources by score descending, best first.
 */
public class ScoreResourceComparator implements Comparator<IFResource> {

	@Override
	public int compare(IFResource r1, IFResource r2) {
		// Double.compare also gives NaN and -0.0 a fixed order, which < and > do not.
		return Double.compare(r2.getScore(), r1.getScore());
	}
}
