/*
 * Tests the generic time sequence and the features computed on it. The first test covers a plain
 * TimeSequence's ordering, bounds and split into training and test parts. The others cover many
 * features on alice's five ratings split at 50, the per-tenth window features, model-based
 * features on a prediction sequence, and the feature vectors that keep either the last value or
 * the mean under a name.
 */
package es.elrezo.eps.ir.test;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.elrezo.eps.ir.core.model.PreferenceIF;
import es.elrezo.eps.ir.core.util.ContextualModelUtils;
import es.elrezo.eps.ir.timeanalysis.ComparablePair;
import es.elrezo.eps.ir.timeanalysis.InformativeContext;
import es.elrezo.eps.ir.timesequence.FeaturedTimeSequence;
import es.elrezo.eps.ir.timesequence.PredictionRatingsTimeSequence;
import es.elrezo.eps.ir.timesequence.TimeSequence;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;
import es.elrezo.eps.ir.timesequence.feature.*;
import es.elrezo.eps.ir.timesequence.feature.TimeSequenceFeature.TIME;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class TimeSequenceTest {

	/** Alice's ratings at 0, 20, 40 (training, split at 50), 60 and 100 (test). */
	private static <S extends TimeSequenceIF<?, ? super Rating>> S fill(S s) {
		s.add(Main.rating("alice", "i3", 3, 0.7, 8, "tv"), 40);
		s.add(Main.rating("alice", "i1", 4, 0.9, 1, "tv"), 0);
		s.add(Main.rating("alice", "i2", 5, 0.5, 3, "tv"), 20);
		s.add(Main.rating("alice", "i5", 1, 0.1, 20, "tv"), 100);
		s.add(Main.rating("alice", "i4", 2, 0.3, 15, "tv"), 60);
		return s;
	}

	private static void assertFeatures(List<Double> actual, double... expected) {
		assertEquals(expected.length, actual.size());
		for (int i = 0; i < expected.length; i++)
			assertEquals(expected[i], actual.get(i), 1e-9, "feature " + i);
	}

	@Test
	void keepsPointsSortedAndSplitsAtTheSplitTime() {
		// With the split at 20, the expected parts put the points before 20 in training and b at
		// 20 in test.
		TimeSequence<String, String> s = new TimeSequence<>("u", 20);
		s.add("c", 30);
		s.add("a2", 10);
		s.add("b", 20);
		s.add("a", 10);
		// Both a2 and a sit at time 10, and the expected order puts a first even though a2 was
		// added first.
		assertEquals(Arrays.asList("a", "a2", "b", "c"), s.getDataPoints());
		assertEquals(10, s.getMinTime());
		assertEquals(30, s.getMaxTime());
		assertEquals(20, s.getTimespan());
		assertEquals(Arrays.asList("a", "a2"), s.getTrainingSequence().getDataPoints());
		assertEquals(Arrays.asList("b", "c"), s.getTestSequence().getDataPoints());
		// The range 10 to 20 includes both ends, so b at 20 is in it.
		assertEquals(Arrays.asList("a", "a2", "b"), s.getDataPoints(10, 20));
		assertEquals(Arrays.asList("b", "c"), s.getSequence(20, 30).getDataPoints());
		// Starting at 21 skips b at 20, so the first timed point is c at 30.
		assertEquals(30, s.getTimeDataPoints(21, 30).get(0).getTimestamp());
		// Moving the split to 30 shifts b into the training part.
		s.updateSplitTime(30);
		assertEquals(Arrays.asList("a", "a2", "b"), s.getTrainingSequence().getDataPoints());
	}

	@Test
	void computesEachFeatureOnAPlainSequence() {
		ContextualModelUtils<String, String, InformativeContext> utils = new ContextualModelUtils<>(Main.sampleModel());
		FeaturedTimeSequence<String, PreferenceIF<String, String, InformativeContext>, Double> f =
				fill(new FeaturedTimeSequence<>("alice", 50));
		// In time order the ratings are 4, 5, 3, 2, 1 at 0, 20, 40, 60, 100 with weights 0.9, 0.5,
		// 0.7, 0.3, 0.1. That gives a mean of 3 with SD sqrt(10 / 5), a training mean of 4, a
		// timestamp mean of 44 with SD sqrt(5920 / 5), 60 - 40 = 20 to the last training point, a
		// mean weight of 0.7 and 40 × 0.7 = 28.
		f.addFeature(new RatingNumber<>());
		f.addFeature(new RatingNumber<>(TIME.TRAINING));
		f.addFeature(new RatingNumber<>(TIME.TEST));
		f.addFeature(new RatingMean<>());
		f.addFeature(new RatingMean<>(TIME.TRAINING));
		f.addFeature(new RatingSD<>());
		f.addFeature(new Timespan<>(TIME.TEST));
		f.addFeature(new TimestampMean<>());
		f.addFeature(new TimestampSD<>());
		f.addFeature(new TimestampSkewness<>(TIME.TRAINING));
		f.addFeature(new TimestampKurtosis<>(TIME.TRAINING));
		f.addFeature(new TestDistanceToFirst<>());
		f.addFeature(new TestDistanceToLast<>());
		f.addFeature(new TestDistance_Mean<>());
		f.addFeature(new MeanSimilarity<>());
		f.addFeature(new MeanSimilarityTimesTestDistance<>());
		// The training items i1, i2 and i3 each have 2 of the sample model's 8 ratings, hence
		// 0.25.
		f.addFeature(new MeanPopularity<>(utils));
		// The test part's span is 100 - 60
		assertFeatures(f.getFeatures(), 5, 3, 2, 3, 4, Math.sqrt(2), 40, 44, Math.sqrt(1184), 0, 1.5,
				60, 20, 40, 0.7, 40 * 0.7, 0.25);
		// Only the first two points lie in [0, 20]
		assertFeatures(f.getFeatures(0, 20), 2, 2, 2, 4.5, 4.5, 0.5, 20, 10, 10, 0, 1, 60, 20, 50, 0.7, 28, 0.25);
		// No point lies after 100, so index 6, the test Timespan, is NaN; JUnit's assertEquals
		// counts NaN as equal to NaN.
		assertEquals(Double.NaN, f.getFeature(6, 101, 200));
		assertEquals(0.7, f.getNamedFeature("MeanSimilarity"), 1e-9);
	}

	@Test
	void computesThePerTenthWindows() {
		FeaturedTimeSequence<String, PreferenceIF<String, String, InformativeContext>, Double> f =
				fill(new FeaturedTimeSequence<>("alice", 50));
		// Tenths of [0, 100]: the 1st is [0, 10], the 2nd [10, 20] and the 3rd [20, 30]; the 6th
		// holds no training point
		for (int tenth : new int[] { 1, 2, 3, 6 }) {
			f.addFeature(new TestDistance_Quartile<>(tenth));
			f.addFeature(new MeanSimilarity_Quartile<>(tenth));
			f.addFeature(new SimilarityTimesTestDistance_Quartile<>(tenth));
		}
		// The 1st tenth holds i1 at 0 with weight 0.9, 60 before the first test point, giving 60,
		// 0.9 and 54. The 2nd and 3rd tenths hold only i2 at 20 with weight 0.5, giving 40, 0.5
		// and 20.
		assertFeatures(f.getFeatures(), 60, 0.9, 54, 40, 0.5, 20, 40, 0.5, 20, Double.NaN, Double.NaN, Double.NaN);
		assertEquals(0.5, f.getNamedFeature("MeanSimilarity_Quartile(3)"), 1e-9);
	}

	@Test
	@SuppressWarnings({ "unchecked", "rawtypes" })
	void computesModelFeaturesOnAPredictionSequence() {
		SampleModel model = Main.sampleModel();
		PredictionRatingsTimeSequence<String, String, InformativeContext> p = fill(new PredictionRatingsTimeSequence<>("alice", "i5", 50));
		FeaturedTimeSequence<ComparablePair<Object, Object>, PreferenceIF<String, String, InformativeContext>, Double> f =
				new FeaturedTimeSequence((TimeSequenceIF) p);
		f.addFeature(new ItemPopularity<>(new ContextualModelUtils<>(model)));
		f.addFeature(new ItemRating<>(new SampleModel().add(Main.rating("alice", "i5", 4, 1, 22, "tv"))));
		f.addFeature(new RatingNumber<>());
		assertEquals("(alice, i5)", f.getID().toString());
		// i5 has 1 of the model's 8 ratings, the test model gives alice's i5 a 4, and all 5 points
		// are counted.
		assertFeatures(f.getFeatures(), 1 / 8.0, 4, 5);
		assertEquals(1 / 8.0, f.getFeature(0, 0, 20), 1e-9);
		assertEquals(4, f.getFeature(1, 0, 20), 1e-9);
		// Only the points at 0 and 20 fall in the window, while the two model-based features keep
		// their values.
		assertEquals(2, f.getFeature(2, 0, 20), 1e-9);
	}

	@Test
	void averagesFeatureValuesByName() {
		FeatureVector<Double> plain = new FeatureVector<>();
		plain.addFeature("x", 1.0);
		plain.addFeature("x", 6.0);
		// A plain FeatureVector keeps the last value added under a name, so x reads 6.0.
		assertEquals(Arrays.asList("x\t6.0"), plain.getFeatureNamesAndValues());
		AverageFeatureVector<Object> average = new AverageFeatureVector<>();
		average.addFeature("x", 1.0);
		average.addFeature("x", 2.0);
		average.addFeature("x", 6.0);
		average.addFeature("y", 5.0);
		// AverageFeatureVector keeps an Average per name: (1 + 2 + 6) / 3 = 3.
		assertEquals(3.0, ((es.elrezo.eps.ir.core.util.Average) average.getFeature("x")).getAverage(), 1e-9);
		assertEquals(Arrays.asList("x\t3.0", "y\t5.0"), average.getFeatureNamesAndValues());
	}
}
