package es.elrezo.eps.nets.rankfusion.utils;

import es.elrezo.eps.nets.rankfusion.interfaces.IFResource;

import java.util.Comparator;

/**
 * Orders resources by combined value descending, best first.
 */
public class CombinedResourceComparator implements Comparator<IFResource> {

	@Override
	public int compare(IFResource r1, IFResource r2) {
		return Double.compare(r2.getCombinedValue(), r1.getCombinedValue());
	}
}
