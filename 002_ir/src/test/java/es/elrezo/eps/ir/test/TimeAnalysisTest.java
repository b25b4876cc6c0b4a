/*
 * Checks the time-analysis code against the sample model from Main. It covers App's greeting,
 * BasicTimeSequence's arrays and text forms for a user's ratings measured from the model's first
 * date, the time order of added elements, and the nine statistics TimeUtils returns in STATS
 * order, using values worked by hand in the comments.
 */
package es.elrezo.eps.ir.test;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import es.elrezo.eps.ir.core.util.ContextualModelUtils;
import es.elrezo.eps.ir.timeanalysis.App;
import es.elrezo.eps.ir.timeanalysis.BasicTimeSequence;
import es.elrezo.eps.ir.timeanalysis.InformativeContext;
import es.elrezo.eps.ir.timeanalysis.TimeUtils;
import es.elrezo.eps.ir.timeanalysis.TimeUtils.STATS;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class TimeAnalysisTest {

	/**
	 * Utils is built from this same model, so the first date is day 1, from alice's rating.
	 */
	private final SampleModel model = Main.sampleModel();
	private final ContextualModelUtils<String, String, InformativeContext> utils = new ContextualModelUtils<>(model);
	private final String nl = System.lineSeparator();

	@Test
	void appPrintsItsGreeting() {
		// System.out is swapped for a buffer and put back in finally, so a failing App.main cannot
		// leave later output captured.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		try {
			App.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("Hello World!" + nl, buffer.toString());
	}

	@Test
	void sequencesAUsersRatingsFromTheModelsFirstDate() {
		// Bob rated on the 2nd and the 10th; the model's first date is alice's, on the 1st
		BasicTimeSequence<String, String, InformativeContext> bob = new BasicTimeSequence<>("bob", model, utils);
		assertArrayEquals(new float[] { 3, 4 }, bob.getValuesSequence());
		assertArrayEquals(new long[] { Main.day(2), Main.day(10) }, bob.getTimestampsSequence());
		// Offsets from day 1 in seconds: day 2 is 86400 s and day 10 is 9 × 86400 s; in days these
		// are 1 and 9.
		assertArrayEquals(new int[] { 86400, 9 * 86400 }, bob.getIntTimestampsSequence());
		assertArrayEquals(new int[] { 1, 9 }, bob.getDayTimestampsSequence());
		long s2 = Main.day(2) / 1000, s10 = Main.day(10) / 1000;
		// The text form prints absolute epoch seconds rather than offsets, and each row ends with
		// a tab and ND.
		assertEquals("item\trating\ttimestamp" + nl + "i1\t3.0\t" + s2 + "\tND" + nl + "i3\t4.0\t" + s10 + "\tND",
				bob.toString());
		assertEquals(nl + "> bob\ti1\t3.0\t" + s2 + ";" + nl + "> bob\ti3\t4.0\t" + s10 + ";",
				bob.getSequenceStringWithUser("> ", ";"));
		// Context data comes in key order: device, then place
		assertEquals(nl + "bob\ti1\t3.0\t" + s2 + "\ttv\thome" + nl + "bob\ti3\t4.0\t" + s10 + "\ttv\thome",
				bob.getExtendedSequenceStringWithUser("", ""));
	}

	@Test
	void insertsAddedElementsInTimeOrder() {
		BasicTimeSequence<String, String, InformativeContext> carol = new BasicTimeSequence<>("carol", utils);
		carol.addElement("carol", "i5", model);
		carol.addElement("carol", "i2", model);
		// AddElement takes the value and context directly instead of looking the rating up in a
		// model; i9 on day 12 lands between i2 on day 5 and i5 on day 20.
		carol.AddElement("carol", "i9", 1, Main.rating("carol", "i9", 1, 1, 12, "tv").getContext());
		assertEquals("i2 i9 i5", carol.getSequence().get(0).getItem() + " " + carol.getSequence().get(1).getItem()
				+ " " + carol.getSequence().get(2).getItem());
		// Day offsets from day 1: 5 - 1 = 4, 12 - 1 = 11, 20 - 1 = 19.
		assertArrayEquals(new int[] { 4, 11, 19 }, carol.getDayTimestampsSequence());
	}

	@Test
	void computesRatingStatisticsInR() {
		// Alice's ratings 4, 5, 3, 2: mean 3.5, deviations ±0.5 and ±1.5, so m2 = 1.25, m3 = 0 and
		// m4 = 2.5625
		double[] stats = new TimeUtils<String, String, InformativeContext>().getRatingsStatistics(STATS.values(), "alice", model, utils);
		// Expected in order: 4 ratings, largest 5, smallest 2, their spread 3, mean and median
		// 3.5, then sqrt(5 / 3) from the squared deviations 5 over n - 1 = 3, skewness 0, and m4 /
		// m2² for kurtosis.
		assertArrayEquals(new double[] { 4, 5, 2, 3, 3.5, 3.5, Math.sqrt(5 / 3.0), 0, 2.5625 / (1.25 * 1.25) }, stats, 1e-9);
	}

	@Test
	void computesTimeStatisticsInR() {
		// Alice's days since the first date: 0, 2, 7, 14; mean 5.75, sum of squared deviations
		// 116.75, so m2 = 29.1875, m3 = 80.15625 and m4 = 1481.45703125
		BasicTimeSequence<String, String, InformativeContext> alice = new BasicTimeSequence<>("alice", model, utils);
		TimeUtils<String, String, InformativeContext> timeUtils = new TimeUtils<>();
		double skewness = 80.15625 / Math.pow(29.1875, 1.5), kurtosis = 1481.45703125 / (29.1875 * 29.1875);
		assertArrayEquals(new double[] { 4, 14, 0, 14, 5.75, 4.5, Math.sqrt(116.75 / 3), skewness, kurtosis },
				timeUtils.getDayTimestampsStatistics(STATS.values(), alice), 1e-9);
		double[] seconds = timeUtils.getTimestampsStatistics(STATS.values(), "alice", model, utils);
		// The seconds statistics equal the day ones times 86400, apart from the count.
		assertArrayEquals(new double[] { 4, 14 * 86400, 0, 14 * 86400, 5.75 * 86400, 4.5 * 86400 }, Arrays.copyOf(seconds, 6), 1e-6);
		assertEquals(Math.sqrt(116.75 / 3) * 86400, seconds[6], 1e-6);
		assertEquals(skewness, seconds[7], 1e-9);
		assertEquals(kurtosis, seconds[8], 1e-9);
	}
}
