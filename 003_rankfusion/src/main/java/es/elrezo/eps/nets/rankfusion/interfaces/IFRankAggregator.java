package es.elrezo.eps.nets.rankfusion.interfaces;

import java.util.ArrayList;

/**
 * Normalizes and combines the result lists of several engines.
 */
public interface IFRankAggregator {

	public IFSearchResults aggregate(ArrayList<IFSearchResults> queryResultsList);
}
