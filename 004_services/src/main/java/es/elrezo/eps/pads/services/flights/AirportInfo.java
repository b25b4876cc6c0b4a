/*
 * Wraps an Airport parsed from a semicolon-separated record and copies its city, country, code,
 * name and offset into the inherited map, so the getters read them by Data key; distance queries
 * go through the wrapped Airport.
 */
package es.elrezo.eps.pads.services.flights;

import es.elrezo.eps.pads.services.flights.impl.Airport;

public class AirportInfo extends FlightsProviderInfo {
	private Airport airport;
	
	/* Attributes */
	public String getCode() {
		return getAsString(FlightsProvider.Data.Code);
	}
	
	public String getCity() {
		return getAsString(FlightsProvider.Data.City);
	}
	
	public String getCountry() {
		return getAsString(FlightsProvider.Data.Country);
	}
	
	public String getName() {
		return getAsString(FlightsProvider.Data.Name);
	}
	
	public double getOffset() {
		// Reads the Double stored under "Offset" by the parsing constructor, which parses
		// Airport's offset string (e.g. "1.0" to 1.0).
		return getAsNumber(FlightsProvider.Data.Offset).doubleValue();
	}
	
	/* Constructors */
	public AirportInfo(String data) {
		airport = new Airport(data);
		set(FlightsProvider.Data.City, airport.getCity());
		set(FlightsProvider.Data.Country, airport.getCountry());
		set(FlightsProvider.Data.Code, airport.getIATACode());
		set(FlightsProvider.Data.Name, airport.getName());
		set("Offset", new Double(airport.getOffset()));
	}
	
	/**
	 * Leaves the map and the wrapped airport empty, so the getters find no values.
	 */
	public AirportInfo() {
		super();
	}
	
	
	/* Public methods */
	public double distanceTo(AirportInfo other) {
		// Returns the wrapped airports' great-circle distance in kilometres.
		return airport.distanceTo(other.airport);
	}
}
