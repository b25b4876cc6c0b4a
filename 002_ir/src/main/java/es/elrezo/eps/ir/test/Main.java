/*
 * Runs the time-analysis code on a small hand-made model of three users' ratings in January 2024.
 * It prints alice's ratings as a time sequence with their context data and the rating, second and
 * day statistics from TimeUtils. It then feeds alice's ratings into a prediction sequence for item
 * i5, split on the 10th, and prints six features of it. The static helpers day, rating and
 * sampleModel are also used by the tests, which check the same numbers.
 */
package es.elrezo.eps.ir.test;

import es.elrezo.eps.ir.core.model.PreferenceIF;
import es.elrezo.eps.ir.core.util.ContextualModelUtils;
import es.elrezo.eps.ir.timeanalysis.BasicTimeSequence;
import es.elrezo.eps.ir.timeanalysis.ComparablePair;
import es.elrezo.eps.ir.timeanalysis.InformativeContext;
import es.elrezo.eps.ir.timeanalysis.TimeUtils;
import es.elrezo.eps.ir.timeanalysis.TimeUtils.STATS;
import es.elrezo.eps.ir.timesequence.FeaturedTimeSequence;
import es.elrezo.eps.ir.timesequence.PredictionRatingsTimeSequence;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;
import es.elrezo.eps.ir.timesequence.feature.ItemPopularity;
import es.elrezo.eps.ir.timesequence.feature.ItemRating;
import es.elrezo.eps.ir.timesequence.feature.MeanSimilarity;
import es.elrezo.eps.ir.timesequence.feature.RatingMean;
import es.elrezo.eps.ir.timesequence.feature.RatingNumber;
import es.elrezo.eps.ir.timesequence.feature.TestDistanceToLast;
import es.elrezo.eps.ir.timesequence.feature.TimeSequenceFeature.TIME;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Main {

	/**
	 * Midnight UTC of a day of January 2024, in milliseconds.
	 */
	static long day(int day) {
		// Using midnight UTC keeps days exactly 86400000 ms apart whatever the local zone, so
		// day(8) - day(1) is 7 days.
		return LocalDate.of(2024, 1, day).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
	}

	static Rating rating(String user, String item, double value, double weight, int day, String device) {
		Map<String, String> info = new HashMap<>();
		info.put("device", device);
		// The place follows the device, phone giving street and anything else home, so every
		// context holds the same two keys.
		info.put("place", device.equals("phone") ? "street" : "home");
		return new Rating(user, item, value, weight, new InformativeContext(info, day(day)));
	}

	/**
	 * Alice rated on days 1, 3, 8 and 15, bob on 2 and 10, and carol on 5 and 20. The model's
	 * first date is therefore day 1 and its last day 20, and i1, i2 and i3 each have two of the
	 * eight ratings.
	 */
	static SampleModel sampleModel() {
		return new SampleModel()
				.add(rating("alice", "i1", 4, 0.9, 1, "tv"))
				.add(rating("alice", "i2", 5, 0.5, 3, "phone"))
				.add(rating("alice", "i3", 3, 0.7, 8, "tv"))
				.add(rating("alice", "i4", 2, 0.3, 15, "phone"))
				.add(rating("bob", "i1", 3, 0.6, 2, "tv"))
				.add(rating("bob", "i3", 4, 0.8, 10, "tv"))
				.add(rating("carol", "i2", 2, 0.4, 5, "phone"))
				.add(rating("carol", "i5", 5, 0.2, 20, "tv"));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static void main(String... args) {
		SampleModel model = sampleModel();
		// The rating of the item being predicted sits in a model of its own, on day 22, after
		// every rating in the main model; ItemRating below reads it from there.
		SampleModel testModel = new SampleModel().add(rating("alice", "i5", 4, 1, 22, "tv"));
		ContextualModelUtils<String, String, InformativeContext> utils = new ContextualModelUtils<>(model);

		// The user's ratings in time order, then the statistics that R computes on them
		BasicTimeSequence<String, String, InformativeContext> ts = new BasicTimeSequence<>("alice", model, utils);
		System.out.println(ts);
		System.out.println(BasicTimeSequence.getTitleStringWithUser() + "\tdevice\tplace"
				+ ts.getExtendedSequenceStringWithUser("", ""));
		TimeUtils<String, String, InformativeContext> timeUtils = new TimeUtils<>();
		STATS[] stats = STATS.values();
		System.out.println("statistic\t" + Arrays.toString(stats));
		System.out.println("ratings\t" + Arrays.toString(timeUtils.getRatingsStatistics(stats, ts)));
		System.out.println("seconds\t" + Arrays.toString(timeUtils.getTimestampsStatistics(stats, ts)));
		System.out.println("days\t" + Arrays.toString(timeUtils.getDayTimestampsStatistics(stats, ts)));

		// Features of the ratings that lead up to a prediction of i5 for alice, split on the 10th
		PredictionRatingsTimeSequence<String, String, InformativeContext> prediction =
				new PredictionRatingsTimeSequence<>("alice", "i5", day(10));
		// Each rating goes in at its own context time, so the ratings on days 1, 3 and 8 fall
		// before the split on day 10 and the one on day 15 after it.
		for (Rating r : model.getPreferencesFromUser("alice"))
			prediction.add(r, r.getContext().getTimestamp());
		FeaturedTimeSequence<ComparablePair<Object, Object>, PreferenceIF<String, String, InformativeContext>, Double> featured =
				new FeaturedTimeSequence((TimeSequenceIF) prediction);
		featured.addFeature(new RatingNumber<>());
		featured.addFeature(new RatingMean<>());
		featured.addFeature(new MeanSimilarity<>(TIME.TRAINING));
		featured.addFeature(new TestDistanceToLast<>());
		featured.addFeature(new ItemPopularity<>(utils));
		featured.addFeature(new ItemRating<>(testModel));
		System.out.println("\nFeatures of " + featured.getID() + ", split on " + featured.getSplitTime());
		for (String name : featured.getFeatureNames())
			System.out.println(name + "\t" + featured.getNamedFeature(name));
		System.out.println("first week\t" + featured.getFeatures(day(1), day(7)));
		// Index 4 is ItemPopularity, the fifth feature added above.
		System.out.println("ItemPopularity, first week\t" + featured.getFeature(4, day(1), day(7)));
	}
}
