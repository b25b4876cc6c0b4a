/*
 * Kinds of service whose provider the factory can be asked for.
 */
package es.elrezo.eps.pads.services;

public enum ServiceType {
	Flights,
	Hotels,
	RentACar
}
