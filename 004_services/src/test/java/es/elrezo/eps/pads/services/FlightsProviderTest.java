/*
 * Exercises the default flights provider through both execute and its direct methods. It covers
 * the factory, the shipped airports, flights generated per day, flight details, and booking,
 * confirming and cancelling seats. Bookings persist in two files, so removeBookings deletes them
 * before and after each test and builds a new provider, keeping seat counts independent of other
 * tests. Dates come from a day number eight weeks ahead, so queries never fall in the past. Flight
 * ids join the route, that day number and an index, as in MADLHR-day-0.
 */
package es.elrezo.eps.pads.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.elrezo.eps.pads.services.flights.AirportInfo;
import es.elrezo.eps.pads.services.flights.FlightInfo;
import es.elrezo.eps.pads.services.flights.FlightsProvider;
import es.elrezo.eps.pads.services.flights.FlightsProvider.Actions;
import es.elrezo.eps.pads.services.flights.impl.Airport;
import es.elrezo.eps.pads.services.flights.impl.DefaultFlightsProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FlightsProviderTest {

	private static final long DAY = 86400000L;
	/** A day number eight weeks ahead, and its midnight */
	private final long day = System.currentTimeMillis() / DAY + 56;
	/**
	 * day × DAY counts from the epoch, so this is midnight UTC of that day.
	 */
	private final Date midnight = new Date(day * DAY);
	private FlightsProvider provider;

	@BeforeEach
	@AfterEach
	void removeBookings() {
		// File.delete just returns false when a file is absent, so a clean start needs no
		// existence check.
		new File(DefaultFlightsProvider.RESERVATIONS_FILE).delete();
		new File(DefaultFlightsProvider.NUMRES_FILE).delete();
		provider = new DefaultFlightsProvider();
	}

	private List<Info> query(String from, String to, Date start, Date end) throws ServiceProviderException {
		return provider.execute("QueryFlights", new Info().set("Source", from).set("Destination", to)
				.set("StartDate", start).set("EndDate", end));
	}

	private int seats(String flightId) throws InvalidParameterException {
		return provider.flightInfo(flightId).getAvailableSeats();
	}

	private void assertInvalid(String action, Info parameters) {
		assertThrows(InvalidParameterException.class, () -> provider.execute(action, parameters));
	}

	@Test
	void factoryHandsOutOneFlightsProvider() {
		ServicesFactory factory = ServicesFactory.getServicesFactory();
		assertSame(factory, ServicesFactory.getServicesFactory());
		assertTrue(factory.getProvider(ServiceType.Flights) instanceof DefaultFlightsProvider);
		assertSame(factory.getProvider(ServiceType.Flights), factory.getFlightsProvider());
		assertNull(factory.getProvider(ServiceType.Hotels));
		assertNull(factory.getProvider(ServiceType.RentACar));
	}

	@Test
	void listsTheShippedAirports() throws ServiceProviderException {
		// QueryAirports is given a null Info and still answers.
		List<Info> airports = provider.execute("QueryAirports", null);
		List<String> codes = new ArrayList<>();
		for (Info airport : airports)
			codes.add(airport.getAsString("Code"));
		assertTrue(codes.containsAll(Arrays.asList("MAD", "BCN", "LHR", "CDG", "JFK")), codes.toString());
		// Airport entries come back as AirportInfo, which gives typed access to city, country and
		// GMT offset.
		AirportInfo jfk = (AirportInfo) airports.get(codes.indexOf("JFK"));
		assertEquals("New York", jfk.getCity());
		assertEquals("United States", jfk.getCountry());
		assertEquals(-5.0, jfk.getOffset());
		// Madrid 40°28'N 3°33'W to Barcelona 41°17'N 2°04'E, seconds left out: about 481 km
		AirportInfo mad = (AirportInfo) airports.get(codes.indexOf("MAD"));
		assertEquals(480.9, mad.distanceTo((AirportInfo) airports.get(codes.indexOf("BCN"))), 0.1);
		assertEquals(0.0, mad.distanceTo(mad), 1e-6);
		// Airports with one IATA code are one key in a hash set
		String madrid = "MAD;Barajas;Madrid;Spain;40:28:20:N;03:33:39:W;1";
		assertEquals(1, new HashSet<>(Arrays.asList(new Airport(madrid), new Airport(madrid))).size());
	}

	@Test
	void queriesTheFlightsOfEachDayInTheRange() throws ServiceProviderException {
		// The range runs one day past the end: days day, day + 1 and day + 2
		List<Info> flights = query("MAD", "LHR", new Date(midnight.getTime() + 3600000), new Date(midnight.getTime() + DAY));
		// Every day of a route has the same number of flights, so the total divides evenly into
		// three. Ids run by day, then by index.
		int perDay = flights.size() / 3;
		assertEquals(3 * perDay, flights.size());
		assertTrue(perDay >= 1 && perDay <= 5);
		assertEquals("MADLHR-" + day + "-0", flights.get(0).getAsString("FlightId"));
		assertEquals("MADLHR-" + (day + 2) + "-" + (perDay - 1), flights.get(flights.size() - 1).getAsString("FlightId"));
		// The same route always has the same flights a day
		assertEquals(perDay, query("MAD", "LHR", midnight, midnight).size() / 2);

		// Rejected are an unknown source, an unknown destination, the same airport at both ends, a
		// start in the past, and a start after the end.
		Date past = new Date(System.currentTimeMillis() - DAY);
		assertThrows(InvalidParameterException.class, () -> query("XXX", "LHR", midnight, midnight));
		assertThrows(InvalidParameterException.class, () -> query("MAD", "XXX", midnight, midnight));
		assertThrows(InvalidParameterException.class, () -> query("MAD", "MAD", midnight, midnight));
		assertThrows(InvalidParameterException.class, () -> query("MAD", "LHR", past, midnight));
		InvalidParameterException e = assertThrows(InvalidParameterException.class,
				() -> query("MAD", "LHR", new Date(midnight.getTime() + DAY), midnight));
		// The exception names the offending parameter; a start after the end is reported against
		// endDate.
		assertEquals("endDate", e.getParameter());
	}

	@Test
	void givesTheInformationOfAFlight() throws ServiceProviderException {
		// Index 0 exists on every route and day, since each has at least one flight.
		String id = "MADJFK-" + day + "-0";
		FlightInfo flight = (FlightInfo) provider.execute("FlightInfo", new Info().set("FlightId", id)).get(0);
		assertEquals("MAD", flight.getSource());
		assertEquals("JFK", flight.getDestination());
		assertEquals(id, flight.getCode());
		assertEquals(day, flight.getDeparture().getTime() / DAY);
		// Over 5764 km the flight takes at least 20 + 60 * 5764 / 800 minutes
		assertTrue(flight.getArrival().getTime() - flight.getDeparture().getTime() >= (20 + 432) * 60000L);
		assertTrue(flight.getAvailableSeats() > 0);
		// The price is a whole number of euros and is at least 0.2 per km less 50, which is 1102.6
		// here.
		assertTrue(flight.getPrice() >= -50 + 0.2 * 5763 && flight.getPrice() == Math.rint(flight.getPrice()));

		// Bad ids are a two-digit index, unknown source or destination, equal ends, a day sixty
		// days back, and index 9, past the most flights a day.
		for (String bad : new String[] { null, "MADJFK-" + day + "-00", "XXXJFK-" + day + "-0", "MADXXX-" + day + "-0",
				"MADMAD-" + day + "-0", "MADJFK-" + (day - 60) + "-0", "MADJFK-" + day + "-9" }) {
			// Info gets an empty string in place of null, while book and flightInfo are handed
			// null directly.
			assertInvalid("FlightInfo", new Info().set("FlightId", bad == null ? "" : bad));
			assertThrows(InvalidParameterException.class, () -> provider.book(bad, "Mary"));
		}
		assertThrows(InvalidParameterException.class, () -> provider.flightInfo(null));
		assertThrows(InvalidParameterException.class, () -> provider.book(id, null));
	}

	@Test
	void booksCancelsAndConfirmsSeats() throws ServiceProviderException {
		// Booking lowers the seat count by one and returns a locator of three letters, five digits
		// and two letters.
		String id = query("MAD", "BCN", midnight, midnight).get(0).getAsString("FlightId");
		int seats = seats(id);
		Info booking = new Info().set("FlightId", id).set("Name", "Mary Smith");
		String loc = provider.execute(Actions.Book, booking).get(0).getAsString("Loc");
		assertTrue(loc.matches("[A-Z]{3}[0-9]{5}[A-Z]{2}"), loc);
		assertEquals(seats - 1, seats(id));
		// The bookings are kept in the files, so a new provider sees them
		provider = new DefaultFlightsProvider();
		assertEquals(seats - 1, seats(id));
		// Cancel returns an empty list and frees the seat, after which the locator is unknown, so
		// a second cancel is rejected.
		assertTrue(provider.execute("Cancel", new Info().set("Loc", loc)).isEmpty());
		assertEquals(seats, seats(id));
		assertInvalid("Cancel", new Info().set("Loc", loc));

		// A confirmed booking keeps its seat and can be neither confirmed again nor cancelled; an
		// unknown locator is refused too.
		String confirmed = provider.book(id, "Mary Smith");
		provider.execute("Confirm", new Info().set("Loc", confirmed));
		assertEquals(seats - 1, seats(id));
		assertInvalid("Confirm", new Info().set("Loc", confirmed));
		assertInvalid("Cancel", new Info().set("Loc", confirmed));
		assertInvalid("Confirm", new Info().set("Loc", "AAA00000AA"));
		assertThrows(InvalidParameterException.class, () -> provider.cancel(null));
		assertThrows(InvalidParameterException.class, () -> provider.confirm(null));
	}

	@Test
	void rejectsUnknownActions() {
		for (String action : new String[] { "Fly", "", null }) {
			// InvalidActionException carries the action exactly as given, null and the empty
			// string included.
			InvalidActionException e = assertThrows(InvalidActionException.class, () -> provider.execute(action, new Info()));
			assertEquals(action, e.getAction());
		}
	}
}
