package es.elrezo.eps.nets.rankfusion.normalization;

import es.elrezo.eps.nets.rankfusion.GenericNormalizer;
import es.elrezo.eps.nets.rankfusion.interfaces.IFResource;
import es.elrezo.eps.nets.rankfusion.interfaces.IFSearchResults;

import java.util.Collection;

/**
 * Standard (min-max) normalization of each list on its own: (value - min) / (max - min), where
 * value is the resource's getValue(). A list whose values are all equal gets 1.0 throughout. The
 * not-retrieved value is left as it is.
 */
public class StdNormalizer extends GenericNormalizer {

	@Override
	public void normalize(IFSearchResults searchResults) {
		Collection<IFResource> resources = searchResults.getResourceList().values();
		double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
		for (IFResource resource : resources) {
			min = Math.min(min, resource.getValue());
			max = Math.max(max, resource.getValue());
		}
		for (IFResource resource : resources)
			resource.setNormalizedValue(max > min ? (resource.getValue() - min) / (max - min) : 1.0);
	}
}
