/*
 * Lets Info be read and written with FlightsProvider.Data constants, using each constant's name()
 * as the map key, so Data.Code and the string "Code" reach one entry.
 */
package es.elrezo.eps.pads.services.flights;

import es.elrezo.eps.pads.services.Info;

import java.util.Date;

public class FlightsProviderInfo extends Info {

	public FlightsProviderInfo() {
		super();
	}

	public String getAsString(FlightsProvider.Data d) {
		return super.getAsString(d.name());
	}

	public Date getAsDate(FlightsProvider.Data d) {
		return super.getAsDate(d.name());
	}

	public Number getAsNumber(FlightsProvider.Data d) {
		return super.getAsNumber(d.name());
	}


	/**
	 * Only String values pass here; as in Info.set, a null value removes the entry.
	 */
	public FlightsProviderInfo set(FlightsProvider.Data key, String value) {
		super.set(key.name(), value);
		return this;
	}
}
