/*
 * Holds one engine's answer to a query: a map of resources keyed by Long, plus the query, an
 * engine id, a fusion weight and the normalized value to use for resources this engine did not
 * return. Combiners read these values across several instances and build a new instance for the
 * fused result, and getSortedResourceList turns the map into a list ordered by one of four numeric
 * fields.
 */
package es.elrezo.eps.nets.rankfusion;

import es.elrezo.eps.nets.rankfusion.interfaces.IFResource;
import es.elrezo.eps.nets.rankfusion.interfaces.IFSearchResults;
import es.elrezo.eps.nets.rankfusion.utils.CombinedResourceComparator;
import es.elrezo.eps.nets.rankfusion.utils.NormalizedResourceComparator;
import es.elrezo.eps.nets.rankfusion.utils.RankResourceComparator;
import es.elrezo.eps.nets.rankfusion.utils.ScoreResourceComparator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import javax.management.RuntimeErrorException;

public class GenericSearchResults implements IFSearchResults
{
	/*
	 * CONSTANTS
	 */
	public static final int I_RESOURCE_ORDER_RANK = 0;
	public static final int I_RESOURCE_ORDER_SCORE = 1;
	public static final int I_RESOURCE_ORDER_NORMALIZED_VALUE = 2;
	public static final int I_RESOURCE_ORDER_COMBINED_VALUE = 3;
	
	/*
	 * ATRIBUTES
	 */
	private String searchEngineID;
	/**
	 * Combiners and clone key entries by the id's String.hashCode() boxed as Long and look
	 * resources up across lists by that key, so maps passed in must use the same keys.
	 */
	private HashMap<Long, IFResource> resourceList;
	private String query;
	/**
	 * Stands in for a resource absent from this list when combining; 0.0 until set.
	 */
	private double notRetrievedNormalizedValue;
	private double searchEngineWeight;

	/*
	 * CONSTRUCTORS
	 */
	public GenericSearchResults(HashMap<Long, IFResource> resourceList)
	{
		// Delegates with an empty query and weight 1.0; the engine id stays null in every
		// constructor that does not take one.
		this(resourceList, "");
	}
	
	public GenericSearchResults(HashMap<Long, IFResource> resourceList, String query)
	{
		this(resourceList, query, 1d);
	}
	
	public GenericSearchResults(HashMap<Long, IFResource> resourceList, double weight)
	{
		this(resourceList, "", weight);
	}
	
	public GenericSearchResults(HashMap<Long, IFResource> resourceList, String query, double weight)
	{
		super();
		this.resourceList = resourceList;
		this.query = query;
		this.searchEngineWeight = weight;
	}
	
	public GenericSearchResults(HashMap<Long, IFResource> resourceList, String query, String searchEngineID)
	{
		this(resourceList, query, searchEngineID, 1d);
	}
	
	public GenericSearchResults(HashMap<Long, IFResource> resourceList, String query, String searchEngineID, double weight)
	{
		super();
		this.resourceList = resourceList;
		this.query = query;
		this.searchEngineID = searchEngineID;
		this.searchEngineWeight = weight;
	}

	
	
	/*
	 * GETTERS and SETTERS
	 */
	public String getQuery() 
	{
		return query;
	}
	public HashMap<Long, IFResource> getResourceList() 
	{
		// Returns the map itself, so changes made through it affect this object.
		return resourceList;
	}
	
	//Retorna una llista de Resources ordenada per algún dels porperties numèrics
	@SuppressWarnings("unchecked")
	public ArrayList<IFResource> getSortedResourceList(int sortOrder)
	{
		// Each order code picks one comparator; any other code throws.
		Comparator<IFResource> comparator;
		switch (sortOrder) 
		{
			case I_RESOURCE_ORDER_RANK:
				comparator = new RankResourceComparator();
				break;
			case I_RESOURCE_ORDER_SCORE:
				comparator = new ScoreResourceComparator();
				break;
			case I_RESOURCE_ORDER_NORMALIZED_VALUE:
				comparator = new NormalizedResourceComparator();
				break;
			case I_RESOURCE_ORDER_COMBINED_VALUE:
				comparator = new CombinedResourceComparator();
				break;
			default:
				throw new RuntimeErrorException(null, "Unrecognized sort order");
		}
		Collection <IFResource> resourcesCollection = resourceList.values();
		ArrayList<IFResource> resourcesSortedList = new ArrayList<IFResource>(resourcesCollection.size());
		int insertionPoint;
		for (IFResource resource: resourcesCollection)
		{
			// Insertion sort: binarySearch on the list built so far returns a match index or
			// -(insertion point)-1, e.g. -3 means insert at 2. Each add shifts later elements, so
			// large lists cost quadratic moves, and equal elements land in an order that depends
			// on map iteration.
			insertionPoint = Collections.binarySearch(resourcesSortedList, resource, comparator);
			if (insertionPoint < 0)
				insertionPoint = -(insertionPoint+1);
			resourcesSortedList.add(insertionPoint , resource);
		}
		return resourcesSortedList;
	}
	public double getSearchEngineWeight() 
	{
		return searchEngineWeight;
	}
	public String getSearchEngineID() 
	{
		return searchEngineID;
	}
	
	@Override
	public GenericSearchResults clone()
	{
		// Deep copy: each resource is cloned and re-keyed by its id hash. The four-argument
		// constructor leaves the copy's not-retrieved value at 0.0.
		HashMap<Long, IFResource> clonedResourceList = new HashMap<Long, IFResource>();
		for (IFResource resource: resourceList.values())
			clonedResourceList.put(new Long(resource.getId().hashCode()), resource.clone());
		return new GenericSearchResults(clonedResourceList, query, searchEngineID, searchEngineWeight);
	}
	
	public double getNotRetrievedNormalizedValue() 
	{
		return notRetrievedNormalizedValue;
	}
	
	public void setNotRetrievedNormalizedValue(double value)
	{
		this.notRetrievedNormalizedValue = value;
	}
	
	public void dump()
	{
		// Prints one line per resource, in map iteration order.
		for (IFResource resource: resourceList.values())
		{
			resource.dump();
			System.out.println();
		}
	}
}
