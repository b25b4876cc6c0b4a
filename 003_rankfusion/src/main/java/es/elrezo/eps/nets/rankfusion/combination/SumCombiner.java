/*
 * Fuses result lists into one by a weighted sum: for each distinct resource id, every list adds
 * its weight times the resource's normalized value there, or times its own not-retrieved value if
 * it lacks the resource. Lists are scanned in order and each id is fused once, at its first
 * appearance, on a clone whose score, rank and normalized value are blanked.
 */
package es.elrezo.eps.nets.rankfusion.combination;

import es.elrezo.eps.nets.rankfusion.GenericSearchResults;
import es.elrezo.eps.nets.rankfusion.interfaces.IFCombiner;
import es.elrezo.eps.nets.rankfusion.interfaces.IFResource;
import es.elrezo.eps.nets.rankfusion.interfaces.IFSearchResults;

import java.util.ArrayList;
import java.util.HashMap;

public class SumCombiner implements IFCombiner
{
	public IFSearchResults combine(ArrayList<IFSearchResults> queryResultsList)  
	{
        // Empty input gives null.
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
        		// Already fused from an earlier list, where all later lists were scanned.
        		if (combinedResourceList.containsKey(resourceKey))
        			continue;
        		combinedResource = resource.clone();
        		combinedResource.setScore(Double.NaN);
        		combinedResource.setRank(-1);
        		// The clone still carries this list's normalized value, so it is read here before
        		// being set to NaN.
        		double combinedValue = queryResults.getSearchEngineWeight() * combinedResource.getNormalizedValue();
        		combinedResource.setNormalizedValue(Double.NaN);
        		// Earlier lists cannot contain this id, or it would have been fused then, so they
        		// add only their weighted not-retrieved values.
        		for (int j=0; j<i; j++)
        		{
        			queryResults2 = queryResultsList.get(j);
        			combinedValue += queryResults2.getSearchEngineWeight() * queryResults2.getNotRetrievedNormalizedValue();
        		}
        		for (int j=i+1; j<queryResultsList.size(); j++)
        		{
        			queryResults2 = queryResultsList.get(j);
        			HashMap<Long, IFResource> resourceList2 = queryResults2.getResourceList();
        			if (resourceList2.containsKey(resourceKey))
        			{
        				combinedValue += queryResults2.getSearchEngineWeight() * resourceList2.get(resourceKey).getNormalizedValue();
        			}
        			else
        				combinedValue += queryResults2.getSearchEngineWeight() * queryResults2.getNotRetrievedNormalizedValue();
        		}
        		// Example: weight 1 and value 0.5 here, plus a later list of weight 2 lacking it
        		// with not-retrieved 0.1, gives 0.5 + 0.2 = 0.7.
        		combinedResource.setCombinedValue(combinedValue);
        		combinedResourceList.put(resourceKey, combinedResource);
        	}
        }
		// The result uses the first list's query, weight 1.0 and a null engine id.
		return new GenericSearchResults(combinedResourceList, queryResultsList.get(0).getQuery());
	}

}
