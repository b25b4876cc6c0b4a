/*
 * Checks the CCGG gateway's grant rules with its IO errors forced off and its date pinned. Each
 * test starts with errors off and the date on TODAY, and ends by putting both back. answer drives
 * one request from submission through the following days until an amount appears, then checks that
 * the amount holds a month later. The tests cover the range of granted amounts, which requests and
 * IDs are refused, and failures forced for a set number of calls.
 */
package es.elrezo.eps.sadp.grants.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.elrezo.eps.sadp.grants.CCGG;
import es.elrezo.eps.sadp.grants.GrantRequest.ProjectKind;
import es.elrezo.eps.sadp.grants.InvalidIDException;
import es.elrezo.eps.sadp.grants.InvalidRequestException;

import java.io.IOException;
import java.time.LocalDate;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GatewayTest {

	private static final LocalDate TODAY = LocalDate.of(2030, 1, 1);
	/** Quiets the gateway's warning on each call made with the IO errors forced off */
	private static final Logger LOG = Logger.getLogger("es.elrezo.eps.sadp.grants.CCGGProxy");
	private final CCGG gateway = CCGG.getGateway();

	private static AGrantRequest request(double amount) {
		return new AGrantRequest(ProjectKind.Infrastructure, "Bridge", "A footbridge", amount, "Contact");
	}

	@BeforeEach
	void noIOErrors() {
		LOG.setLevel(Level.OFF);
		// A huge count with false is the setting under which the calls in
		// failsAsManyTimesAsForcedThenAnswers succeed; reset puts back a count of 0.
		gateway.testIOException(Integer.MAX_VALUE, false);
		gateway.setDate(TODAY);
	}

	@AfterEach
	void reset() {
		gateway.testIOException(0, false);
		gateway.setDate(null);
	}

	/** Submits the request and returns the day, 1 to 7 days on, when its answer comes, and the amount. */
	private double[] answer(double requested) throws Exception {
		gateway.setDate(TODAY);
		String id = gateway.submitRequest(request(requested));
		// No answer may exist on the day of submission itself.
		assertNull(gateway.getAmountGranted(id));
		for (int day = 1; day <= 7; day++) {
			gateway.setDate(TODAY.plusDays(day));
			Double amount = gateway.getAmountGranted(id);
			if (amount != null) {
				// Querying 30 days later checks that the decision stays fixed rather than being
				// drawn again on each query.
				gateway.setDate(TODAY.plusDays(30));
				assertEquals(amount, gateway.getAmountGranted(id));
				return new double[] { day, amount };
			}
		}
		throw new AssertionError("no answer within 7 days");
	}

	@Test
	void grantsBetweenHalfAndAllOfARequestInRange() throws Exception {
		// Five rounds give the range check several answers for each amount.
		for (int i = 0; i < 5; i++) {
			for (double requested : new double[] { 1000, 25000, 1000000 }) {
				double amount = answer(requested)[1];
				// Amounts from 1000 to 1000000 must get at least half and strictly less than the
				// full request; for example, 25000 must yield 12500 up to just under 25000.
				assertTrue(amount >= requested / 2 && amount < requested, requested + " got " + amount);
			}
			// One cent below 1000 or above 1000000 is answered with zero rather than refused.
			assertEquals(0.0, answer(999.99)[1]);
			assertEquals(0.0, answer(1000000.01)[1]);
		}
	}

	@Test
	void rejectsIncompleteOrOversizedRequests() throws Exception {
		// A 25-character title and a 500-character description are accepted, while one character
		// more in either is refused below.
		String title25 = "0123456789012345678901234", text500 = new String(new char[500]).replace('\0', 'x');
		assertNotNull(gateway.submitRequest(new AGrantRequest(ProjectKind.Social, title25, text500, 1, "x")));
		AGrantRequest[] invalid = { null, new AGrantRequest(null, "T", "D", 1, "E"), new AGrantRequest(ProjectKind.Social, null, "D", 1, "E"),
				new AGrantRequest(ProjectKind.Social, "", "D", 1, "E"), new AGrantRequest(ProjectKind.Social, "T", null, 1, "E"),
				new AGrantRequest(ProjectKind.Social, "T", "", 1, "E"), new AGrantRequest(ProjectKind.Social, "T", "D", 1, null),
				new AGrantRequest(ProjectKind.Social, "T", "D", 1, ""), new AGrantRequest(ProjectKind.Social, "T", "D", 0, "E"),
				new AGrantRequest(ProjectKind.Social, "T", "D", Double.NaN, "E"), new AGrantRequest(ProjectKind.Social, title25 + "x", "D", 1, "E"),
				new AGrantRequest(ProjectKind.Social, "T", text500 + "x", 1, "E") };
		for (AGrantRequest request : invalid)
			assertThrows(InvalidRequestException.class, () -> gateway.submitRequest(request));
		// Null, text that is not Base64, and a short Base64 string that was never issued must each
		// raise InvalidIDException.
		for (String id : new String[] { null, "not Base64!", "AAAA" })
			assertThrows(InvalidIDException.class, () -> gateway.getAmountGranted(id));
	}

	@Test
	void failsAsManyTimesAsForcedThenAnswers() throws Exception {
		// With failures forced for two calls, both calls throw IOException, and the query does so
		// even for an ID the gateway would refuse, so the forced failure comes before the ID
		// check.
		gateway.testIOException(2, true);
		assertThrows(IOException.class, () -> gateway.submitRequest(request(2000)));
		assertThrows(IOException.class, () -> gateway.getAmountGranted("AAAA"));
		gateway.testIOException(Integer.MAX_VALUE, false);
		assertNotNull(gateway.submitRequest(request(2000)));
	}
}
