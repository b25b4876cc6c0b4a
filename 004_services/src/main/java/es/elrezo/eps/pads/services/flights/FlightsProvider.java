package es.elrezo.eps.pads.services.flights;

import es.elrezo.eps.pads.services.Info;
import es.elrezo.eps.pads.services.InvalidParameterException;
import es.elrezo.eps.pads.services.ServiceProvider;
import es.elrezo.eps.pads.services.UnavailableResourceException;

import java.util.Date;
import java.util.List;

public interface FlightsProvider extends ServiceProvider 
{
	/**
	 * The execute overload that takes these has no InvalidActionException in its throws clause,
	 * since only listed actions can be passed.
	 */
	public enum Actions {
		QueryAirports,
		QueryFlights,
		FlightInfo,
		Book,
		Cancel,
		Confirm
	}
	
	/**
	 * The constant names double as Info keys through name(). Renaming one changes the stored key
	 * and breaks code that uses the plain string, such as AirportInfo's "Offset".
	 */
	public enum Data {
		// For queries
		Source,
		Destination,
		FlightId,
		Loc,
		Name,
		Price,
		Date,
		StartDate, 
		EndDate,
		
		// For airports
		Code,
		City,
		Offset,
		Country,
		
		// For flights
		Departure,
		Arrival,
		Seats;
	}
	
	/**
	 * Executes action with given parameters
	 * @param action Valid actions are enclosed in enum Actions
	 * @param parameters
	 * @return A list of information objects (one per result)
	 * @throws InvalidParameterException
	 * @throws UnavailableResourceException
	 */
	List<Info> execute(Actions action, Info parameters) throws InvalidParameterException, UnavailableResourceException;
	
	/**
	 * Returns a list of all airports known by the service
	 * @return A list of objects of type AirportInfo
	 */
	List<AirportInfo> queryAirports();
	
	/**
	 * Returns information on a particular flight
	 * @param flightId
	 * @return Information on the flight
	 * @throws InvalidParameterException
	 */
	FlightInfo flightInfo(String flightId) throws InvalidParameterException;
	
	/**
	 * Returns a list of all flights between two places on the given dates.
	 * @param from Originating airport's IATA code
	 * @param to Destination airport's IATA code
	 * @param startDate Start date in the search
	 * @param endDate End date in the search
	 * @return A list with one string per flight
	 * @throws InvalidParameterException 
	 */
	List<String> queryFlights(String from, String to, Date startDate, Date endDate) 
			throws InvalidParameterException;
	
	/**
	 * Only book declares UnavailableResourceException, for example when every seat on the flight
	 * is sold. cancel and confirm declare only InvalidParameterException.
	 */
	String book(String flightIdentifier, String customer) throws InvalidParameterException, UnavailableResourceException;
	void cancel(String bookingIdentifier) throws InvalidParameterException;
	void confirm(String bookingIdentifier) throws InvalidParameterException;
}
