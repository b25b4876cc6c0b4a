package es.elrezo.eps.nets.rankfusion.interfaces;

import java.util.ArrayList;

/**
 * Fuses normalized lists into one list of combined values.
 */
public interface IFCombiner {

	public IFSearchResults combine(ArrayList<IFSearchResults> queryResultsList);
}
