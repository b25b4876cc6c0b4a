/*
 * Fuses result lists by running a BordaNormalizer and then a SumCombiner, so each resource's fused
 * value is the weighted sum of its per-list normalized values, with a list's not-retrieved value
 * used where that list lacks it.
 */
package es.elrezo.eps.nets.rankfusion;

import es.elrezo.eps.nets.rankfusion.combination.SumCombiner;
import es.elrezo.eps.nets.rankfusion.interfaces.IFCombiner;
import es.elrezo.eps.nets.rankfusion.interfaces.IFNormalizer;
import es.elrezo.eps.nets.rankfusion.interfaces.IFRankAggregator;
import es.elrezo.eps.nets.rankfusion.interfaces.IFSearchResults;
import es.elrezo.eps.nets.rankfusion.normalization.BordaNormalizer;

import java.util.ArrayList;

public class WeightedBordaRankAggregator implements IFRankAggregator
{
	private IFNormalizer normalizer;
	private IFCombiner combiner;
	
	public WeightedBordaRankAggregator()
	{
		normalizer = new BordaNormalizer();
		combiner = new SumCombiner();
	}
	
	public IFSearchResults aggregate(ArrayList<IFSearchResults> queryResultsList)
	{
		// Must come first: the combiner reads normalized and not-retrieved values from these same
		// lists.
		normalizer.normalize(queryResultsList);
		return combiner.combine(queryResultsList);
	}

}
