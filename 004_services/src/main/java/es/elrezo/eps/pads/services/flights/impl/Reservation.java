/*
 * Records a pending booking's flight and creation time; it stays active for 48 hours from then,
 * after which cancel and confirm reject it.
 */
package es.elrezo.eps.pads.services.flights.impl;

import java.io.Serializable;
import java.util.Date;

public class Reservation implements Serializable {

	private final long DURATION = 48*3600*1000L;

	private String flightID;

	private Date date;

	public Reservation(String flightId, Date reservationDate) {
		flightID = flightId;
		date = reservationDate;
	}

	public boolean isActive() {
		if(new Date().getTime() - date.getTime() < DURATION) {
			return true;
		} else {
			return false;
		}
	}
	
	public String getFlightID() {
		return flightID;
	}
	
	
	
}
