package es.elrezo.eps.nets.rankfusion.normalization;

import es.elrezo.eps.nets.rankfusion.GenericNormalizer;
import es.elrezo.eps.nets.rankfusion.GenericSearchResults;
import es.elrezo.eps.nets.rankfusion.interfaces.IFResource;
import es.elrezo.eps.nets.rankfusion.interfaces.IFSearchResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Borda points. With |U| the number of distinct ids over the lists normalized together, a list's
 * items in rank order get 1, 1 - 1/|U|, 1 - 2/|U|, ...; the list's not-retrieved value is the mean
 * of the points left over, 1/2 - (n - 1) / (2 |U|) for a list of n items.
 */
public class BordaNormalizer extends GenericNormalizer {

	@Override
	public void normalize(ArrayList<IFSearchResults> queryResultsList) {
		Set<String> ids = new HashSet<>();
		for (IFSearchResults queryResults : queryResultsList)
			for (IFResource resource : queryResults.getResourceList().values())
				ids.add(resource.getId());
		for (IFSearchResults queryResults : queryResultsList)
			normalize(queryResults, ids.size());
	}

	/**
	 * A list normalized alone has its own items for |U|.
	 */
	@Override
	public void normalize(IFSearchResults searchResults) {
		normalize(searchResults, searchResults.getResourceList().size());
	}

	private void normalize(IFSearchResults searchResults, double universe) {
		ArrayList<IFResource> ranked = searchResults.getSortedResourceList(GenericSearchResults.I_RESOURCE_ORDER_RANK);
		for (int i = 0; i < ranked.size(); i++)
			ranked.get(i).setNormalizedValue(1 - i / universe);
		searchResults.setNotRetrievedNormalizedValue(0.5 - (ranked.size() - 1) / (2 * universe));
	}
}
