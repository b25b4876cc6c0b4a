package es.elrezo.eps.nets.rankfusion.interfaces;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One engine's results for a query.
 */
public interface IFSearchResults {

	public String getQuery();

	/**
	 * @return the resources keyed by the hashCode of their id
	 */
	public HashMap<Long, IFResource> getResourceList();

	public ArrayList<IFResource> getSortedResourceList(int sortOrder);

	public double getSearchEngineWeight();

	public String getSearchEngineID();

	/**
	 * @return the normalized value that an item missing from this list counts with
	 */
	public double getNotRetrievedNormalizedValue();

	public void setNotRetrievedNormalizedValue(double value);

	public void dump();
}
