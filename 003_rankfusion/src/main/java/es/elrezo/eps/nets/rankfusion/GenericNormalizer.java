/*
 * Base for normalizers: the list form visits every result set in list order and hands it to the
 * per-set normalize that a subclass supplies.
 */
package es.elrezo.eps.nets.rankfusion;

import es.elrezo.eps.nets.rankfusion.interfaces.IFNormalizer;
import es.elrezo.eps.nets.rankfusion.interfaces.IFSearchResults;

import java.util.ArrayList;

public abstract class GenericNormalizer implements IFNormalizer {

	public void normalize(ArrayList<IFSearchResults> queryResultsList) 
	{
        // An empty list returns at once without touching any subclass code.
        if (queryResultsList.size() <= 0)
        	return;
        for (IFSearchResults queryResults: queryResultsList)
        	normalize(queryResults);
	}
	
	public abstract void normalize(IFSearchResults searchResults);

}
