/*
 * Checks the rank fusion aggregators, normalizers and combiners against hand-worked values on two
 * small engine lists, then checks sorting, cloning and dumping of a single list. Each call to
 * lists() builds a new pair through Main.engine, so the values one aggregation writes into the
 * resources are not seen by the next. get looks a resource up by its id's hash code, widened to
 * long, which is how the resource list is keyed. assertFused runs an aggregator and checks the
 * combined values in the order a, b, c, d.
 */
package es.elrezo.eps.nets.rankfusion.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import es.elrezo.eps.nets.rankfusion.DefaultRankAggregator;
import es.elrezo.eps.nets.rankfusion.GenericRankAggregator;
import es.elrezo.eps.nets.rankfusion.GenericSearchResults;
import es.elrezo.eps.nets.rankfusion.WeightedBordaRankAggregator;
import es.elrezo.eps.nets.rankfusion.combination.MNZCombiner;
import es.elrezo.eps.nets.rankfusion.combination.MinCombiner;
import es.elrezo.eps.nets.rankfusion.combination.SumCombiner;
import es.elrezo.eps.nets.rankfusion.interfaces.IFCombiner;
import es.elrezo.eps.nets.rankfusion.interfaces.IFRankAggregator;
import es.elrezo.eps.nets.rankfusion.interfaces.IFResource;
import es.elrezo.eps.nets.rankfusion.interfaces.IFSearchResults;
import es.elrezo.eps.nets.rankfusion.normalization.BordaNormalizer;
import es.elrezo.eps.nets.rankfusion.normalization.StdNormalizer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.management.RuntimeErrorException;

import org.junit.jupiter.api.Test;

class RankFusionTest {

	/** Engine A (weight 2): a, b, c scored 10, 6, 0; engine B (weight 1): b, d scored 4, 2. */
	private static ArrayList<IFSearchResults> lists() {
		return new ArrayList<IFSearchResults>(Arrays.asList(
				Main.engine("A", 2, new String[] { "a", "b", "c" }, new double[] { 10, 6, 0 }),
				Main.engine("B", 1, new String[] { "b", "d" }, new double[] { 4, 2 })));
	}

	/**
	 * The key must be the id's int hash code cast to long, matching the key the resource list
	 * holds.
	 */
	private static IFResource get(IFSearchResults results, String id) {
		return results.getResourceList().get((long) id.hashCode());
	}

	/** Checks the combined values of a, b, c and d, and that each is combined once. */
	private static void assertFused(IFRankAggregator aggregator, double... expected) {
		IFSearchResults fused = aggregator.aggregate(lists());
		// Both lists hold b, so four entries mean b was merged into a single resource rather than
		// kept twice.
		assertEquals(4, fused.getResourceList().size());
		// expected[i] belongs to the i-th letter of abcd, and the letter is also the assertion
		// message.
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], get(fused, "abcd".substring(i, i + 1)).getCombinedValue(), 1e-9, "abcd".substring(i, i + 1));
	}

	private static String ids(ArrayList<IFResource> resources) {
		StringBuilder ids = new StringBuilder();
		for (IFResource resource : resources)
			ids.append(resource.getId());
		return ids.toString();
	}

	/**
	 * Std values are (score − min) / (max − min); for A, b is (6 − 0) / (10 − 0) = 0.6. So b = 0.6
	 * × 2 + 1 × 1 = 2.2 and a = 1 × 2 = 2.
	 */
	@Test
	void defaultAggregatorSumsStandardValuesTimesWeights() {
		// A: a 1, b 0.6, c 0; B: b 1, d 0; missing items count 0
		assertFused(new DefaultRankAggregator(), 2, 2.2, 0, 0);
	}

	/**
	 * Weighted by engine: a = 1 × 2 + 0.375 × 1 = 2.375, b = 0.75 × 2 + 1 = 2.5, c = 0.5 × 2 +
	 * 0.375 = 1.375, and d = 0.25 × 2 + 0.75 × 1 = 1.25.
	 */
	@Test
	void weightedBordaSumsPointsTimesWeights() {
		// |U| = 4: A gives 1, 0.75, 0.5 and 0.25 to the missing d; B gives 1, 0.75 and 0.375 to
		// the missing a and c
		assertFused(new WeightedBordaRankAggregator(), 2.375, 2.5, 1.375, 1.25);
	}

	/**
	 * The MNZ check gives b = (0.6 + 1) × 2 = 3.2 and a = 1 × 1 = 1. With Borda and Min, b is
	 * min(0.75, 1) = 0.75, d is min(0.25, 0.75) = 0.25, and a is min(1, 0.375) = 0.375.
	 */
	@Test
	void genericAggregatorTakesAnyNormalizerAndCombiner() {
		// MNZ multiplies the unweighted sum by the number of lists that hold the item
		assertFused(new GenericRankAggregator(new StdNormalizer(), new MNZCombiner()), 1, 3.2, 0, 0);
		// Min takes the not-retrieved value of a list that misses the item
		assertFused(new GenericRankAggregator(new BordaNormalizer(), new MinCombiner()), 0.375, 0.75, 0.375, 0.25);
		// The generic aggregator with Std and Sum reproduces the default aggregator's figures.
		assertFused(new GenericRankAggregator(new StdNormalizer(), new SumCombiner()), 2, 2.2, 0, 0);
		// Each of the three combiners answers an empty list of inputs with null, not with an empty
		// result.
		for (IFCombiner combiner : new IFCombiner[] { new SumCombiner(), new MNZCombiner(), new MinCombiner() })
			assertNull(combiner.combine(new ArrayList<IFSearchResults>()));
	}

	@Test
	void normalizesAListAlone() {
		GenericSearchResults equal = Main.engine("E", 1, new String[] { "x", "y" }, new double[] { 3, 3 });
		// With equal scores max − min is zero. Std normalization then gives every item 1 and the
		// not-retrieved value 0.
		new StdNormalizer().normalize(equal);
		assertEquals(1.0, get(equal, "x").getNormalizedValue());
		assertEquals(1.0, get(equal, "y").getNormalizedValue());
		assertEquals(0.0, equal.getNotRetrievedNormalizedValue());
		// Alone, |U| is the list's own 2 items: 1, 0.5, and 1/2 - 1/4 for one not retrieved
		new BordaNormalizer().normalize(equal);
		assertEquals(0.5, get(equal, "y").getNormalizedValue());
		assertEquals(0.25, equal.getNotRetrievedNormalizedValue());
	}

	@Test
	void sortsClonesAndDumpsResults() {
		GenericSearchResults results = Main.engine("E", 3, new String[] { "x", "y", "z" }, new double[] { 1, 3, 2 });
		get(results, "x").setNormalizedValue(1);
		get(results, "z").setNormalizedValue(0.5);
		get(results, "x").setCombinedValue(2);
		get(results, "y").setCombinedValue(1);
		get(results, "z").setCombinedValue(3);
		// Rank follows insertion order. Scores 1, 3, 2 sort as y z x. Normalized values 1, 0
		// (never set) and 0.5 sort as x z y. Combined values 2, 1, 3 sort as z x y.
		assertEquals("xyz", ids(results.getSortedResourceList(GenericSearchResults.I_RESOURCE_ORDER_RANK)));
		assertEquals("yzx", ids(results.getSortedResourceList(GenericSearchResults.I_RESOURCE_ORDER_SCORE)));
		assertEquals("xzy", ids(results.getSortedResourceList(GenericSearchResults.I_RESOURCE_ORDER_NORMALIZED_VALUE)));
		assertEquals("zxy", ids(results.getSortedResourceList(GenericSearchResults.I_RESOURCE_ORDER_COMBINED_VALUE)));
		// An unknown order code such as 9 throws RuntimeErrorException rather than falling back to
		// some order.
		assertThrows(RuntimeErrorException.class, () -> results.getSortedResourceList(9));

		// The clone has its own resources: changing x's score in the clone leaves the original at
		// 1, while the engine id and weight carry over.
		GenericSearchResults clone = results.clone();
		get(clone, "x").setScore(7);
		assertEquals(1, get(results, "x").getScore());
		assertEquals("E", clone.getSearchEngineID());
		assertEquals(3, clone.getSearchEngineWeight());

		// System.out is swapped for a buffer and put back in finally, so a failing dump cannot
		// leave later output captured.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			Main.engine("E", 1, new String[] { "x" }, new double[] { 2 }).dump();
		} finally {
			System.setOut(out);
		}
		// dump prints the resource on one line in this format; normalized and combined values show
		// 0.0 when never set.
		assertEquals("Id: x, Score: 2.0, Rank: 1, NormalizedValue: 0.0, CombinedValue: 0.0" + System.lineSeparator(), buffer.toString());
	}
}
