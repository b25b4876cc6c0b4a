/*
 * Fuses several engines' result lists into one: aggregate runs a StdNormalizer over all lists,
 * then a SumCombiner that adds each resource's weighted normalized values into a new result set.
 */
package es.elrezo.eps.nets.rankfusion;

import es.elrezo.eps.nets.rankfusion.combination.SumCombiner;
import es.elrezo.eps.nets.rankfusion.interfaces.IFCombiner;
import es.elrezo.eps.nets.rankfusion.interfaces.IFNormalizer;
import es.elrezo.eps.nets.rankfusion.interfaces.IFRankAggregator;
import es.elrezo.eps.nets.rankfusion.interfaces.IFSearchResults;
import es.elrezo.eps.nets.rankfusion.normalization.StdNormalizer;

import java.util.ArrayList;

public class DefaultRankAggregator implements IFRankAggregator
{
	private IFNormalizer normalizer;
	private IFCombiner combiner;
	
	public DefaultRankAggregator() 
	{
		normalizer = new StdNormalizer();
		combiner = new SumCombiner();
	}

	public IFSearchResults aggregate(ArrayList<IFSearchResults> queryResultsList) 
	{
		// Must run before combine, which reads each resource's normalized value and each list's
		// not-retrieved value from these same list objects.
		normalizer.normalize(queryResultsList);
		return combiner.combine(queryResultsList);
	}

}
