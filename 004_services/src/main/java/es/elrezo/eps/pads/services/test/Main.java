/*
 * Walks the flights provider through one session. It lists the airports, queries MAD to LHR
 * flights over a date range and reads the first flight's details. It then books and confirms one
 * seat, books and cancels another, and prints the seat count along the way. Every call goes
 * through execute, with an action name and an Info of named parameters, and gets back a list of
 * Info.
 */
package es.elrezo.eps.pads.services.test;

import es.elrezo.eps.pads.services.Info;
import es.elrezo.eps.pads.services.ServiceProvider;
import es.elrezo.eps.pads.services.ServiceProviderException;
import es.elrezo.eps.pads.services.ServiceType;
import es.elrezo.eps.pads.services.ServicesFactory;

import java.util.Date;
import java.util.List;

public class Main {

	/**
	 * Milliseconds in a day, used for all the date arithmetic below.
	 */
	private static final long DAY = 86400000L;

	public static void main(String... args) throws ServiceProviderException {
		ServiceProvider flights = ServicesFactory.getServicesFactory().getProvider(ServiceType.Flights);

		System.out.println("Airports:");
		for (Info airport : flights.execute("QueryAirports", new Info()))
			System.out.println("  " + airport.getAsString("Code") + "  " + airport.getAsString("Name") + ", "
					+ airport.getAsString("City") + " (" + airport.getAsString("Country") + "), GMT "
					+ airport.getAsString("Offset"));

		// Flights from Madrid to London over three days, eight weeks ahead
		Date start = new Date(System.currentTimeMillis() + 56 * DAY);
		// EndDate is two days after StartDate, so the query covers several days of flights.
		Info query = new Info().set("Source", "MAD").set("Destination", "LHR").set("StartDate", start)
				.set("EndDate", new Date(start.getTime() + 2 * DAY));
		List<Info> found = flights.execute("QueryFlights", query);
		System.out.println("\nFlights MAD-LHR from " + start + ":");
		for (Info flight : found)
			System.out.println("  " + flight.getAsString("FlightId"));

		// get(0) throws if no flight was found; the provider test expects between one and five
		// flights a day on a route.
		String flightId = found.get(0).getAsString("FlightId");
		Info flight = flights.execute("FlightInfo", new Info().set("FlightId", flightId)).get(0);
		System.out.println("\nFlight " + flightId + ": " + flight.get("Source") + " -> " + flight.get("Destination")
				+ ", departure " + flight.get("Departure") + ", arrival " + flight.get("Arrival") + ", "
				+ flight.get("Seats") + " seats left, price " + flight.get("Price") + " EUR");

		// Book a seat and confirm it; book another and cancel it
		Info booking = new Info().set("FlightId", flightId).set("Name", "Mary Smith");
		// Book returns one Info whose Loc is the locator that Confirm and Cancel take later.
		String confirmed = flights.execute("Book", booking).get(0).getAsString("Loc");
		flights.execute("Confirm", new Info().set("Loc", confirmed));
		System.out.println("\nBooked and confirmed: locator " + confirmed);
		// The booking Info also carries FlightId, so it serves as the FlightInfo query too.
		String cancelled = flights.execute("Book", booking).get(0).getAsString("Loc");
		System.out.println("Booked: locator " + cancelled + ", seats left "
				+ flights.execute("FlightInfo", booking).get(0).get("Seats"));
		// Cancelling the unconfirmed booking gives its seat back, so the next count printed is one
		// higher.
		flights.execute("Cancel", new Info().set("Loc", cancelled));
		System.out.println("Cancelled " + cancelled + ", seats left "
				+ flights.execute("FlightInfo", booking).get(0).get("Seats"));
	}
}
