/*
 * Prints three engines' result lists, then fuses fresh copies of them with three aggregators and
 * prints each fused ranking in combined-value order. The setups are the default aggregator, a
 * weighted Borda aggregator, and an explicit StdNormalizer with MNZCombiner. The lists overlap on
 * d1 to d3 and each also holds documents the others lack, so every fusion must merge shared items
 * and account for missing ones.
 */
package es.elrezo.eps.nets.rankfusion.test;

import es.elrezo.eps.nets.rankfusion.DefaultRankAggregator;
import es.elrezo.eps.nets.rankfusion.GenericRankAggregator;
import es.elrezo.eps.nets.rankfusion.GenericResource;
import es.elrezo.eps.nets.rankfusion.GenericSearchResults;
import es.elrezo.eps.nets.rankfusion.WeightedBordaRankAggregator;
import es.elrezo.eps.nets.rankfusion.combination.MNZCombiner;
import es.elrezo.eps.nets.rankfusion.interfaces.IFRankAggregator;
import es.elrezo.eps.nets.rankfusion.interfaces.IFResource;
import es.elrezo.eps.nets.rankfusion.interfaces.IFSearchResults;
import es.elrezo.eps.nets.rankfusion.normalization.StdNormalizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

public class Main {

	/**
	 * An engine's results: the ids in rank order, rank 1 first, with their scores.
	 */
	static GenericSearchResults engine(String engineId, double weight, String[] ids, double[] scores) {
		HashMap<Long, IFResource> resources = new HashMap<>();
		for (int i = 0; i < ids.length; i++)
			resources.put((long) ids[i].hashCode(), new GenericResource(ids[i], scores[i], i + 1, 0, 0));
		return new GenericSearchResults(resources, "rank fusion", engineId, weight);
	}

	/**
	 * Three engines' lists, made anew for each fusion since normalizing changes them.
	 */
	static ArrayList<IFSearchResults> engines() {
		// Six distinct ids appear over the three lists. Borda-normalized together, alpha's four
		// items would get 1, 5/6, 4/6 and 3/6, and its not-retrieved value would be 1/2 - 3/12 =
		// 0.25.
		return new ArrayList<IFSearchResults>(Arrays.asList(
				engine("alpha", 2, new String[] { "d1", "d2", "d3", "d4" }, new double[] { 9, 7, 4, 1 }),
				engine("beta", 1, new String[] { "d2", "d5", "d1" }, new double[] { 0.8, 0.6, 0.5 }),
				engine("gamma", 1, new String[] { "d3", "d2", "d6" }, new double[] { 30, 20, 10 })));
	}

	static void fuse(String title, IFRankAggregator aggregator) {
		System.out.println(title);
		IFSearchResults fused = aggregator.aggregate(engines());
		int rank = 1;
		for (IFResource resource : fused.getSortedResourceList(GenericSearchResults.I_RESOURCE_ORDER_COMBINED_VALUE))
			System.out.printf(Locale.ROOT, "  %d. %s %.4f%n", rank++, resource.getId(), resource.getCombinedValue());
	}

	public static void main(String... args) {
		for (IFSearchResults results : engines()) {
			System.out.print(results.getSearchEngineID() + " (weight " + results.getSearchEngineWeight() + "):");
			// In rank order this prints each list as given: alpha d1 to d4, beta d2 d5 d1, gamma
			// d3 d2 d6.
			for (IFResource resource : results.getSortedResourceList(GenericSearchResults.I_RESOURCE_ORDER_RANK))
				System.out.print(" " + resource.getId() + " " + resource.getScore());
			System.out.println();
		}
		fuse("Default: standard normalization, then a sum", new DefaultRankAggregator());
		fuse("Weighted Borda: Borda points, then a sum weighted per engine", new WeightedBordaRankAggregator());
		fuse("Standard normalization, then CombMNZ", new GenericRankAggregator(new StdNormalizer(), new MNZCombiner()));
	}
}
