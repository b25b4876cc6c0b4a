/*
 * Hands out service providers from one lazily created shared factory; the flights provider is
 * built on its first request and the same object is returned after that.
 */
package es.elrezo.eps.pads.services;

import es.elrezo.eps.pads.services.flights.FlightsProvider;
import es.elrezo.eps.pads.services.flights.impl.DefaultFlightsProvider;

public class ServicesFactory {
	protected static ServicesFactory instance = null;
	private FlightsProvider fp = null;

	public ServiceProvider getProvider(ServiceType st) {
		// Only Flights has a provider; Hotels and RentACar fall through to null.
		switch(st) {
		case Flights:	return getFlightsProvider();
		}
		return null;
	}

	public FlightsProvider getFlightsProvider() {
		if (fp == null)
			fp = new DefaultFlightsProvider();
		return fp;
	}


	public static ServicesFactory getServicesFactory() {
		if (instance == null)
			instance = new ServicesFactory();
		return instance;
	}
}
