/*
 * Fuses result lists by summing, for each distinct resource id, its normalized values across all
 * lists (a list that lacks it adds its not-retrieved value) and multiplying that sum by the number
 * of lists that contain it. Each id is fused once, at its first appearance, on a clone whose
 * per-engine fields are blanked; engine weights play no part.
 */
package es.elrezo.eps.nets.rankfusion.combination;

import es.elrezo.eps.nets.rankfusion.GenericSearchResults;
import es.elrezo.eps.nets.rankfusion.interfaces.IFCombiner;
import es.elrezo.eps.nets.rankfusion.interfaces.IFResource;
import es.elrezo.eps.nets.rankfusion.interfaces.IFSearchResults;

import java.util.ArrayList;
import java.util.HashMap;

public class MNZCombiner implements IFCombiner
{
	public IFSearchResults combine(ArrayList<IFSearchResults> queryResultsList)
	{
        // Empty input gives null rather than an empty result.
        if (queryResultsList.size() <= 0)
        	return null;
        HashMap<Long, IFResource> combinedResourceList = new HashMap<Long, IFResource>();
        HashMap<Long, IFResource> resourceList;
        Long resourceKey;
        IFResource combinedResource;
        IFSearchResults queryResults;
        IFSearchResults queryResults2;
        for (int i=0; i<queryResultsList.size(); i++)
        {
        	queryResults = queryResultsList.get(i);
        	resourceList = queryResults.getResourceList();
        	for (IFResource resource : resourceList.values())
        	{
        		resourceKey = new Long(resource.getId().hashCode());
        		if (combinedResourceList.containsKey(resourceKey))
        			continue;
        		combinedResource = resource.clone();
        		// Score, rank and normalized value are set to NaN or -1 on the fused copy; only
        		// the combined value carries meaning. The own normalized value is read before it
        		// is cleared.
        		combinedResource.setScore(Double.NaN);
        		combinedResource.setRank(-1);
        		double combinedValue = combinedResource.getNormalizedValue();
        		combinedResource.setNormalizedValue(Double.NaN);
        		// Counts lists that contain the resource, starting at 1 for the current one.
        		long h = 1;
        		// An earlier list cannot contain this id, or its key would already be in
        		// combinedResourceList, so each adds only its not-retrieved value.
        		for (int j=0; j<i; j++)
        		{
        			queryResults2 = queryResultsList.get(j);
        			combinedValue += queryResults2.getNotRetrievedNormalizedValue();
        		}
        		for (int j=i+1; j<queryResultsList.size(); j++)
        		{
        			queryResults2 = queryResultsList.get(j);
        			HashMap<Long, IFResource> resourceList2 = queryResults2.getResourceList();
        			if (resourceList2.containsKey(resourceKey))
        			{
        				combinedValue += resourceList2.get(resourceKey).getNormalizedValue();
        				h++;
        			}
        			else
        				combinedValue += queryResults2.getNotRetrievedNormalizedValue();
        		}
        		// Example: 0.8 here, 0.6 in a later list, absent from a third with not-retrieved
        		// 0.1: sum 1.5, h 2, combined 3.0.
        		combinedValue *= h;
        		combinedResource.setCombinedValue(combinedValue);
        		combinedResourceList.put(resourceKey, combinedResource);
        	}
        }
		// The fused set takes the first list's query, weight 1.0 and a null engine id.
		return new GenericSearchResults(combinedResourceList, queryResultsList.get(0).getQuery());
	}

}
