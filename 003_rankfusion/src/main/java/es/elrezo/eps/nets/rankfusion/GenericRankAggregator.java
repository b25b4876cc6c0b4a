/*
 * Runs the same normalize-then-combine pipeline as the fixed aggregators, but the normalizer and
 * combiner are passed in and can be swapped through the setters between calls.
 */
package es.elrezo.eps.nets.rankfusion;

import es.elrezo.eps.nets.rankfusion.interfaces.IFCombiner;
import es.elrezo.eps.nets.rankfusion.interfaces.IFNormalizer;
import es.elrezo.eps.nets.rankfusion.interfaces.IFRankAggregator;
import es.elrezo.eps.nets.rankfusion.interfaces.IFSearchResults;

import java.util.ArrayList;

public class GenericRankAggregator implements IFRankAggregator
{
	private IFNormalizer normalizer;
	private IFCombiner combiner;
	
	
	public IFNormalizer getNormalizer() {
		return normalizer;
	}


	public void setNormalizer(IFNormalizer normalizer) {
		this.normalizer = normalizer;
	}


	public IFCombiner getCombiner() {
		return combiner;
	}


	public void setCombiner(IFCombiner combiner) {
		this.combiner = combiner;
	}


	/**
	 * Neither argument is checked; both must be non-null before aggregate is called, since it
	 * calls them directly.
	 */
	public GenericRankAggregator(IFNormalizer normalizer, IFCombiner combiner)
	{
		super();
		this.normalizer = normalizer;
		this.combiner = combiner;
	}

	public IFSearchResults aggregate(ArrayList<IFSearchResults> queryResultsList)
	{
		// Runs before combine, which reads normalized and not-retrieved values from these same
		// lists.
		normalizer.normalize(queryResultsList);
		return combiner.combine(queryResultsList);
	}

}
