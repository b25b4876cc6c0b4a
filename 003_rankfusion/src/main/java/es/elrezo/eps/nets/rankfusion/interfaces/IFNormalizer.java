package es.elrezo.eps.nets.rankfusion.interfaces;

import java.util.ArrayList;

/**
 * Sets the normalized values of the resources of each list, in place.
 */
public interface IFNormalizer {

	public void normalize(ArrayList<IFSearchResults> queryResultsList);
}
