/*
 * Typed view of one flight result: each getter reads a FlightsProvider.Data key from the inherited
 * map and converts it, throwing ClassCastException when the stored value has the wrong type.
 */
package es.elrezo.eps.pads.services.flights;

import java.util.Date;

public class FlightInfo extends FlightsProviderInfo {
	public String getCode() {
		return getAsString(FlightsProvider.Data.Code);
	}
	
	public String getSource() {
		return getAsString(FlightsProvider.Data.Source);
	}
	
	public String getDestination() {
		return getAsString(FlightsProvider.Data.Destination);
	}
	
	public Date getDeparture() {
		return getAsDate(FlightsProvider.Data.Departure);
	}
	
	public Date getArrival() {
		return getAsDate(FlightsProvider.Data.Arrival);
	}
	
	/**
	 * Any stored Number is accepted; a Double such as 12.7 is truncated to 12.
	 */
	public int getAvailableSeats() {
		return getAsNumber(FlightsProvider.Data.Seats).intValue();
	}
	
	public double getPrice() {
		return getAsNumber(FlightsProvider.Data.Price).doubleValue();
	}
}
