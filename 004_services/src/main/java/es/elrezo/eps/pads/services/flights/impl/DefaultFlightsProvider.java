/*
 * Simulates an airline booking service in which flights are not stored but derived from a
 * classpath airport list and each route's string hash. The hash fixes how many flights a route has
 * per day, their departure minutes, durations and prices. Flight IDs have the form source code,
 * destination code, "-", day number since the epoch, "-", flight index; queryFlights builds this
 * form and flightInfo and book parse it. Bookings live in two maps, per-flight booking counts and
 * locator-to-reservation entries. The constructor loads both maps from files in the working
 * directory, and book, cancel and confirm rewrite both files in full. The string execute entry
 * maps an action name onto the enum dispatcher, which pulls named parameters out of an Info and
 * wraps results as Info lists.
 */
package es.elrezo.eps.pads.services.flights.impl;

import es.elrezo.eps.pads.services.Info;
import es.elrezo.eps.pads.services.InvalidActionException;
import es.elrezo.eps.pads.services.InvalidParameterException;
import es.elrezo.eps.pads.services.UnavailableResourceException;
import es.elrezo.eps.pads.services.flights.AirportInfo;
import es.elrezo.eps.pads.services.flights.FlightInfo;
import es.elrezo.eps.pads.services.flights.FlightsProvider;
import es.elrezo.eps.pads.services.flights.FlightsProviderInfo;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Implementation of the <code>FlightsProvider</code> service.
 */
public class DefaultFlightsProvider implements FlightsProvider {

	/**
	 * Loaded once by the constructor from the classpath airport file; every airport code lookup
	 * scans this list, and queryAirports hands it out directly.
	 */
	private ArrayList<AirportInfo> airportList = null;

	/**
	 * Flight ID to number of bookings made; book adds one, cancel removes one and confirm leaves
	 * it, so a confirmed booking keeps holding its seat.
	 */
	private HashMap<String, Integer> numReserves = null;

	/**
	 * Locator to pending reservation; cancel and confirm both remove the entry, and both reject
	 * entries whose active period has passed.
	 */
	private HashMap<String, Reservation> reservations = null;

	/**
	 * Resolved through the class loader, so it must be on the classpath; the two .bin files below
	 * are plain relative paths in the working directory.
	 */
	public static final String AIRPORTS_FILE = "es/elrezo/eps/pads/services/data/AirportList.txt";

	public static final String RESERVATIONS_FILE = "res.bin";

	public static final String NUMRES_FILE = "rn.bin";

	/**
	 * Builds a one-entry FlightsProviderInfo holding v under key d; used to return flight IDs and
	 * locators.
	 */
	private FlightsProviderInfo simpleInfo(Data d, String v) {
		return new FlightsProviderInfo().set(d, v);
	}

	/**
	 * Wraps each string as its own Info under key d, keeping the input order.
	 */
	private List<Info> simpleInfo(Data d, List<String> v) {
		List<Info> result = new ArrayList<>(v.size());
		for (String s : v)
			result.add(simpleInfo(d, s));
		return result;
	}

	/**
	 * Unknown, null or empty action names all end as InvalidActionException, since valueOf's
	 * IllegalArgumentException is swallowed and a stays null.
	 */
	@Override
	public List<Info> execute(String action, Info parameters) throws InvalidActionException, InvalidParameterException,
			UnavailableResourceException {
		Actions a = null;
		if (action != null && !(action.isEmpty())) {
			try {
				a = Actions.valueOf(action);
			} catch (IllegalArgumentException e) {
			}
		}
		if (a == null) {
			throw new InvalidActionException(action);
		}
		return execute(a, parameters);
	}

	private static final String data(Info i, Data d) {
		// An omitted parameter comes back as null, which the actions reject as invalid.
		return i.get(d.name()) == null ? null : i.getAsString(d.name());
	}

	/**
	 * Same as data but for date parameters, which QueryFlights needs for its range.
	 */
	private static final Date dataAsDate(Info i, Data d) {
		return i.get(d.name()) == null ? null : i.getAsDate(d.name());
	}

	/**
	 * Cancel and Confirm break out of the switch to the empty list; the other actions return from
	 * inside it.
	 */
	@Override
	public List<Info> execute(Actions action, Info i) throws InvalidParameterException, UnavailableResourceException {
		switch (action) {
		case QueryAirports:
			// Wrapped here because queryAirports returns the live field.
			return Collections.unmodifiableList(queryAirports());
		case QueryFlights:
			return simpleInfo(Data.FlightId, queryFlights(data(i, Data.Source), data(i, Data.Destination),
					dataAsDate(i, Data.StartDate), dataAsDate(i, Data.EndDate)));
		case FlightInfo:
			return Collections.singletonList(flightInfo(data(i, Data.FlightId)));
		case Book:
			return Collections.singletonList(
					simpleInfo(Data.Loc, book(data(i, Data.FlightId), data(i, Data.Name))));
		case Cancel:
			cancel(data(i, Data.Loc));
			break;
		case Confirm:
			confirm(data(i, Data.Loc));
			break;
		}
		return Collections.emptyList();
	}

	@Override
	public void cancel(String loc) throws InvalidParameterException {
		// Checks run in order: missing locator, unknown locator, then expired reservation, each as
		// InvalidParameterException.
		if (loc == null)
			throw new InvalidParameterException("Loc");
		if (!reservations.containsKey(loc))
			throw new InvalidParameterException("Loc");
		Reservation res = reservations.get(loc);
		// A reservation past its active period can no longer be cancelled and stays in the map.
		if(!res.isActive())
			throw new InvalidParameterException("Loc (reservation expired)");
		String flightId = res.getFlightID();
		int nr = numReserves.get(flightId);
		// Disminuimos en uno las reservas
		numReserves.put(flightId, nr - 1);		
		// Borramos la reserva
		reservations.remove(loc);
		// Actualizamos los archivos de reservas y n numeros de reserva
		// Both maps are rewritten in full after each change. Write errors are ignored, so the
		// in-memory maps stay authoritative until the next successful write.
		try (FileOutputStream fos = new FileOutputStream(NUMRES_FILE); ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			oos.writeObject(numReserves);
			oos.flush();
		} catch (Exception e) {
		}
		try (FileOutputStream fos = new FileOutputStream(RESERVATIONS_FILE); ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			oos.writeObject(reservations);
			oos.flush();
		} catch (Exception e) {
		}
	}

	@Override
	public void confirm(String loc) throws InvalidParameterException {
		if (loc == null)
			throw new InvalidParameterException("Loc");
		if (!reservations.containsKey(loc))
			throw new InvalidParameterException("Loc");
		// Unlike cancel, the booking count is left as is, so the seat stays taken after
		// confirmation; only the pending entry goes away.
		Reservation res = reservations.get(loc);
		if(!res.isActive())
			throw new InvalidParameterException("Loc (reservation expired)");
		// Simplemente borramos la reserva
		reservations.remove(loc);
		// Actualizamos los archivos de reservas y n numeros de reserva
		try (FileOutputStream fos = new FileOutputStream(NUMRES_FILE); ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			oos.writeObject(numReserves);
			oos.flush();
		} catch (Exception e) {

		}
		try (FileOutputStream fos = new FileOutputStream(RESERVATIONS_FILE); ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			oos.writeObject(reservations);
			oos.flush();
		} catch (Exception e) {

		}

	}

	@Override
	public List<String> queryFlights(String source, String destination, Date startDate, Date endDate)
			throws InvalidParameterException {
		// Source and destination must both be codes from airportList and must differ; a null
		// source or destination matches no airport and is rejected.
		AirportInfo orig = null;
		for (AirportInfo a : airportList)
			if (a.getCode().equals(source)) {
				orig = a;
				break;
			}
		if (orig == null)
			throw new InvalidParameterException("source");
		AirportInfo dest = null;
		for (AirportInfo a : airportList)
			if (a.getCode().equals(destination)) {
				dest = a;
				break;
			}
		if (dest == null)
			throw new InvalidParameterException("destination");
		if (source.equals(destination))
			throw new InvalidParameterException("destination");
		// startDate must not be in the past and endDate must not be before startDate.
		Date now = new Date();
		if (startDate == null || startDate.before(now))
			throw new InvalidParameterException("startDate");
		if (endDate == null || endDate.before(startDate))
			throw new InvalidParameterException("endDate");
		// Dates become whole UTC days since the epoch; endDay adds one and the loop is inclusive,
		// so the range runs a day past endDate. For example, start day 20000 and end day 20002
		// yield days 20000 to 20003, each with numFlights IDs.
		long iniDay = startDate.getTime() / 86400000L;
		long endDay = 1 + endDate.getTime() / 86400000L;
		int numFlights = getNumFlights(source + destination);
		ArrayList<String> flights = new ArrayList<String>();
		for (long d = iniDay; d <= endDay; d++) {
			for (int i = 0; i < numFlights; i++) {
				// book and flightInfo parse exactly this layout, which is 14 characters long only
				// for five-digit days and single-digit indexes.
				String code = source + destination + "-" + d + "-" + i;
				flights.add(code);
			}
		}
		return flights;
	}

	@Override
	public String book(String flightId, String passenger)
			throws InvalidParameterException, UnavailableResourceException {
		if (flightId == null) {
			throw new InvalidParameterException("Flight ID");
		}
		// The length of 14 fixes the layout: characters 0-2 are the source, 3-5 the destination,
		// 7-11 the day number and 13 the flight index.
		if (flightId.length() != 14) {
			throw new InvalidParameterException("Flight ID");
		}

		String source = flightId.substring(0, 3);
		AirportInfo orig = null;
		for (AirportInfo a : airportList) {
			if (source.equals(a.getCode())) {
				orig = a;
				break;
			}
		}
		if (orig == null) {
			throw new InvalidParameterException("Flight ID");
		}
		String destination = flightId.substring(3, 6);
		AirportInfo dest = null;
		for (AirportInfo a : airportList) {
			if (destination.equals(a.getCode())) {
				dest = a;
				break;
			}
		}
		if (dest == null) {
			throw new InvalidParameterException("Flight ID");
		}
		if (source.equals(destination))
			throw new InvalidParameterException("Flight ID");
		Date now = new Date();
		if (!flightId.substring(7, 12).matches("[0-9]+") || !Character.isDigit(flightId.charAt(13)))
			throw new InvalidParameterException("Flight ID");
		long d = new Long(flightId.substring(7, 12));
		// The flight's day starts at UTC midnight; a day that began before now is rejected, so no
		// flight on the current day can be booked.
		Date flightDate = new Date(d * 86400000L);
		if (flightDate.before(now))
			throw new InvalidParameterException("Flight ID");
		int fn = new Integer(flightId.substring(13, 14));
		if (fn < 0)
			throw new InvalidParameterException("Flight ID");
		// The index must be below the route's daily flight count.
		int numFlights = getNumFlights(source + destination);
		if (fn >= numFlights) {
			throw new InvalidParameterException("Flight ID");
		}
		// Pasajero nulo?
		if (passenger == null)
			throw new InvalidParameterException("Passenger");
		// Calculamos hora de salida y datos varios del vuelo
		long[] min = getMinFlights(source + destination, numFlights);
		// Departure in minutes since the epoch is the day times 1440 plus the route's departure
		// minute for this index; day 20000 and minute 640 give 28800640, which is 10:40 UTC that
		// day.
		long imin = d * 1440 + min[fn];
		Date departureDate = new Date(imin * 60000L);
		// Disponibilidad?
		int numSeats = getAvailableSeats(flightId, departureDate);
		if (numSeats == 0) {
			throw new UnavailableResourceException("No seats available for flight [" + flightId + "]");
		}
		// Si está disponible, generamos un Localizador
		// compuesto por 5 numeros y 5 letras al azar
		Random rnd = new SecureRandom();
		char l0 = (char) ('A' + rnd.nextInt(26));
		char l1 = (char) ('A' + rnd.nextInt(26));
		char l2 = (char) ('A' + rnd.nextInt(26));
		char l3 = (char) ('A' + rnd.nextInt(26));
		char l4 = (char) ('A' + rnd.nextInt(26));
		int nnnnn = rnd.nextInt(100000);
		// Three letters, five zero-padded digits, then two letters, e.g. KQZ00417MB.
		String loc = String.format("%c%c%c%05d%c%c", l0, l1, l2, nnnnn, l3, l4);
		// Incrementamos el numero de reservas
		if (numReserves.containsKey(flightId)) {
			int nr = numReserves.get(flightId);
			numReserves.put(flightId, nr + 1);
		} else {
			numReserves.put(flightId, 1);
		}
		// E incluimos la reserva en la lista de reservas
		reservations.put(loc, new Reservation(flightId, now));
		// Actualizamos los archivos de reservas y n numeros de reserva
		try (FileOutputStream fos = new FileOutputStream(NUMRES_FILE); ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			// The reservation was stamped with now, so its active window starts at booking time; a
			// failed write is ignored and the locator is still returned.
			oos.writeObject(numReserves);
			oos.flush();
		} catch (Exception e) {
		}
		try (FileOutputStream fos = new FileOutputStream(RESERVATIONS_FILE); ObjectOutputStream oos = new ObjectOutputStream(fos)) {
			oos.writeObject(reservations);
			oos.flush();
		} catch (Exception e) {
		}

		return loc;
	}

	@Override
	public List<AirportInfo> queryAirports() {
		return airportList;
	}

	@Override
	public FlightInfo flightInfo(String id) throws InvalidParameterException {
		// Validates the ID exactly as book does, then derives times, price and seats without
		// changing any state.
		if (id == null) {
			throw new InvalidParameterException("Flight ID");
		}
		if (id.length() != 14) {
			throw new InvalidParameterException("Flight ID");
		}

		String source = id.substring(0, 3);
		AirportInfo orig = null;
		for (AirportInfo a : airportList) {
			if (source.equals(a.getCode())) {
				orig = a;
				break;
			}
		}
		if (orig == null) {
			throw new InvalidParameterException("Flight ID");
		}
		String destination = id.substring(3, 6);
		AirportInfo dest = null;
		for (AirportInfo a : airportList) {
			if (destination.equals(a.getCode())) {
				dest = a;
				break;
			}
		}
		if (dest == null) {
			throw new InvalidParameterException("Flight ID");
		}
		if (source.equals(destination))
			throw new InvalidParameterException("Flight ID");
		Date now = new Date();
		if (!id.substring(7, 12).matches("[0-9]+") || !Character.isDigit(id.charAt(13)))
			throw new InvalidParameterException("Flight ID");
		long d = new Long(id.substring(7, 12));
		Date flightDate = new Date(d * 86400000L);
		if (flightDate.before(now))
			throw new InvalidParameterException("Flight ID");
		int fn = new Integer(id.substring(13, 14));
		if (fn < 0)
			throw new InvalidParameterException("Flight ID");
		int numFlights = getNumFlights(source + destination);
		if (fn >= numFlights) {
			throw new InvalidParameterException("Flight ID");
		}
		// Calculamos hora de salida y datos varios del vuelo
		long[] min = getMinFlights(source + destination, numFlights);
		long imin = d * 1440 + min[fn];
		Date departureDate = new Date(imin * 60000L);
		// Distance comes from AirportInfo; duration and price each grow with it plus a route hash
		// term.
		double distance = orig.distanceTo(dest);
		int duration = getFlightDuration(source + destination, fn, distance);
		// Arrival adds the duration, in minutes, to the departure minute.
		Date arrivalDate = new Date((imin + duration) * 60000L);
		double price = getFlightPrice(source + destination, fn, distance);
		int numSeats = getAvailableSeats(id, departureDate);
		FlightInfo finf = new FlightInfo();
		finf.set(Data.Source, source);
		finf.set(Data.Destination, destination);
		finf.set(Data.Code, id);
		finf.set("Departure", departureDate);
		finf.set("Arrival", arrivalDate);
		finf.set("Seats", numSeats);
		finf.set("Price", price);
		return finf;
	}

	/**
	 * Airports are read first; a missing resource or read error is printed and leaves the list
	 * partly or wholly empty.
	 */
	public DefaultFlightsProvider() {
		airportList = new ArrayList<AirportInfo>();
		String line;
		try {
			InputStream is = getClass().getClassLoader().getResourceAsStream(AIRPORTS_FILE);
			DataInputStream in = new DataInputStream(is);
			BufferedReader br = new BufferedReader(new InputStreamReader(in));
			// The first line of the airport file is skipped as a header; each later line builds
			// one AirportInfo.
			br.readLine();
			while ((line = br.readLine()) != null) {
				airportList.add(new AirportInfo(line));
			}
			in.close();
		} catch (Exception e) {
			System.err.println("Error: " + e.getMessage());
		}
		// Leemos los datos de las reservas
		numReserves = new HashMap<String, Integer>();
		// Both maps start empty so that a missing or unreadable file, as on a first start, leaves
		// an empty booking state rather than null.
		reservations = new HashMap<String, Reservation>();
		// Any read failure is silently ignored and keeps the empty map set just above.
		try (FileInputStream fis = new FileInputStream(NUMRES_FILE); ObjectInputStream ois = new ObjectInputStream(fis)) {
			numReserves = (HashMap<String, Integer>)ois.readObject();
		} catch (Exception e) {
		}
		try (FileInputStream fis = new FileInputStream(RESERVATIONS_FILE); ObjectInputStream ois = new ObjectInputStream(fis)) {
			reservations = (HashMap<String, Reservation>)ois.readObject();
		} catch (Exception e) {
		}

	}

	/**
	 * Seats are twice the whole days left before departure, minus a flight-dependent amount, minus
	 * bookings, floored at 0. For example, 30 days gives 60, minus 17 gives 43, and 3 bookings
	 * leave 40. Seats shrink as departure nears even with no bookings.
	 */
	private int getAvailableSeats(String flightId, Date d) {
		// Whole days until departure, truncated; a departure less than a day away counts as zero
		// days.
		long ms = d.getTime() - new Date().getTime();
		long days = ms / 86400000L;
		// mm is the departure's minute within its hour, so the subtracted amount ranges from 0 up
		// to 49 + mm.
		int mm = (int) ((d.getTime() / 60000L) % 60);
		int n = (2 * (int) days) - (Math.abs(flightId.hashCode()) % (50 + mm));
		if (numReserves.containsKey(flightId)) {
			n -= numReserves.get(flightId);
		}
		return n > 0 ? n : 0;
	}

	/**
	 * Example: distance 800, a route hash of 100000 and fn 0 give -50 + 160 + 0 = 110.
	 */
	private double getFlightPrice(String route, int fn, double distance) {
		int hc = Math.abs(route.hashCode());
		double price = -50.0 + (0.2 * distance) + (hc % (100 + fn));
		return Math.round(price);
	}

	/**
	 * Minutes of flight; example: distance 800, hash 100000 and fn 0 give 20 + 60 + 10 = 90.
	 */
	private int getFlightDuration(String route, int fn, double distance) {
		int hc = Math.abs(route.hashCode());
		double duration = 20.0 + (60 * distance / 800.0) + (hc % (30 + fn));
		return (int) duration;
	}

	/**
	 * Depends only on the route, so every day of a route has the same flight count; a hash of
	 * 100000 gives 1 + 0 = 1 flight.
	 */
	private int getNumFlights(String route) {
		int hc = Math.abs(route.hashCode());
		return 1 + hc % 5;
	}

	/**
	 * Departure minute after the day's UTC midnight for each index; the modulus grows with the
	 * index so the flights differ, e.g. hash 100000 gives 640 for index 0 and 571 for index 1.
	 */
	private long[] getMinFlights(String route, int numFlights) {
		long[] min = new long[numFlights];
		int hc = Math.abs(route.hashCode());
		for (int i = 0; i < numFlights; i++) {
			min[i] = hc % (1440 + i);
		}
		return min;
	}

}
