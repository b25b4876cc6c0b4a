/*
 * Fuses result lists by keeping, for each distinct resource id, the smallest normalized value any
 * list gives it, where a list lacking the resource counts with its not-retrieved value. Each id is
 * fused once, at its first appearance, on a clone whose score, rank and normalized value are
 * blanked; engine weights are ignored.
 */
package es.elrezo.eps.nets.rankfusion.combination;

import es.elrezo.eps.nets.rankfusion.GenericSearchResults;
import es.elrezo.eps.nets.rankfusion.interfaces.IFCombiner;
import es.elrezo.eps.nets.rankfusion.interfaces.IFResource;
import es.elrezo.eps.nets.rankfusion.interfaces.IFSearchResults;

import java.util.ArrayList;
import java.util.HashMap;

public class MinCombiner implements IFCombiner
{
	public IFSearchResults combine(ArrayList<IFSearchResults> queryResultsList)
	{
        // Empty input gives null, not an empty result.
        if (queryResultsList.size() <= 0)
        	return null;
        HashMap<Long, IFResource> combinedResourceList = new HashMap<Long, IFResource>();
        HashMap<Long, IFResource> resourceList;
        Long resourceKey;
        IFResource combinedResource;
        IFSearchResults queryResults;
        IFSearchResults queryResults2;
        double tmpCombinedValue;
        for (int i=0; i<queryResultsList.size(); i++)
        {
        	queryResults = queryResultsList.get(i);
        	resourceList = queryResults.getResourceList();
        	for (IFResource resource : resourceList.values())
        	{
        		resourceKey = new Long(resource.getId().hashCode());
        		// Seen in an earlier list, so already fused; skipping keeps one entry per id.
        		if (combinedResourceList.containsKey(resourceKey))
        			continue;
        		combinedResource = resource.clone();
        		combinedResource.setScore(Double.NaN);
        		combinedResource.setRank(-1);
        		// The minimum starts from this list's own value, read before the clone's
        		// normalized value is set to NaN.
        		double combinedValue = combinedResource.getNormalizedValue();
        		combinedResource.setNormalizedValue(Double.NaN);
        		// Earlier lists cannot hold this id, since it would have been fused then, so only
        		// their not-retrieved values take part.
        		for (int j=0; j<i; j++)
        		{
        			queryResults2 = queryResultsList.get(j);
        			tmpCombinedValue = queryResults2.getNotRetrievedNormalizedValue();
        			if (tmpCombinedValue < combinedValue)
        				combinedValue = tmpCombinedValue;
        		}
        		for (int j=i+1; j<queryResultsList.size(); j++)
        		{
        			queryResults2 = queryResultsList.get(j);
        			HashMap<Long, IFResource> resourceList2 = queryResults2.getResourceList();
        			if (resourceList2.containsKey(resourceKey))
        			{
        				tmpCombinedValue = resourceList2.get(resourceKey).getNormalizedValue();
        				if (tmpCombinedValue < combinedValue)
        					combinedValue = tmpCombinedValue;
        			}
        			else
        			{
        				tmpCombinedValue = queryResults2.getNotRetrievedNormalizedValue();
        				if (tmpCombinedValue < combinedValue)
        					combinedValue = tmpCombinedValue;
        			}
        		}
        		// Example: 0.7 here, 0.4 in a later list, and a third list lacks it with
        		// not-retrieved 0.2: the minimum is 0.2. A low not-retrieved value therefore caps
        		// every resource that some list misses.
        		combinedResource.setCombinedValue(combinedValue);
        		combinedResourceList.put(resourceKey, combinedResource);
        	}
        }
		// Query comes from the first list; weight defaults to 1.0 and the engine id is null.
		return new GenericSearchResults(combinedResourceList, queryResultsList.get(0).getQuery());
	}

}
