package es.elrezo.eps.pads.services.flights.impl;

import java.util.StringTokenizer;

/**
 * Represents an airport: its IATA code, name, location and
 * timezone offset.
 *
 */

public class Airport {
	private String IATACode;

	private String name;

	private String city;

	private String country;

	private double decLat; // Decimal latitude, positive for N, negative for S

	private double decLong; // Decimal longitude, positive for E, negative for W

	private double offset; // The timezone offset by GMT, e.g., Madrid is at GMT +1

	public Airport(String data) {
		// Expects seven ';'-separated fields: code, name, city, country, latitude, longitude and
		// GMT offset. Fewer fields throw NoSuchElementException.
		StringTokenizer strtok = new StringTokenizer(data, ";");

		IATACode = strtok.nextToken();
		name = strtok.nextToken(); 

		city = strtok.nextToken();
		country = strtok.nextToken();

		// Southern latitudes and western longitudes become negative.
		decLat = getLongLatFromString(strtok.nextToken(), "S");
		decLong = getLongLatFromString(strtok.nextToken(), "W");
		// The offset is parsed as a decimal, so fractional offsets are kept.
		offset = new Double(strtok.nextToken()).doubleValue();
	}

	public Airport() {
	}

	/**
	 * Converts a string "DEG:MIN:SEC:DIR" to decimal degrees, ignoring seconds
	 * @param coordinate
	 * @param negQualifier Direction for which the result is negated
	 * @return
	 */
	private static double getLongLatFromString(String coordinate, String negQualifier) {
		// Example: "40:28:00:N" gives 40 + 28/60 = 40.4667.
		double x = 0;

		StringTokenizer strtok = new StringTokenizer(coordinate, ":");
		x += new Double(strtok.nextToken());
		x += new Double(strtok.nextToken())/60.0;
		strtok.nextToken(); // Ignore seconds
		// The match is exact and case-sensitive. Any other direction token leaves the value
		// positive.
		if (strtok.nextToken().equals(negQualifier))
			x = -x;

		return x;
	}

	public String getIATACode() {
		return IATACode;
	}

	public void setIATACode(String code) {
		IATACode = code;

	}

	public String getName() {
		return name;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}

	public String getOffset() {
		// Returned as text, so an offset of 1 comes back as "1.0".
		return offset+"";
	}

	public String getData() {
		// Coordinates are left out, so this five-field string does not fit the seven-field
		// constructor.
		return IATACode+";"+name+";"+city+";"+country+";"+offset;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("IATA: " + IATACode + "\n");
		sb.append("Name: " + name + "\n");
		sb.append("City: " + city + "\n");
		sb.append("Country: " + country + "\n");
		sb.append("Latitude: " + decLat + "\n");
		sb.append("Longitude: " + decLong + "\n");
		sb.append("GMT offset: " + offset + "\n"); 
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		// Equality depends only on the IATA code. Name, location and offset are ignored.
		if (o.getClass() != this.getClass()) return false;
		return IATACode.equals(((Airport) o).IATACode);
	}

	@Override
	public int hashCode() {
		// Follows equals: the IATA code alone.
		return IATACode.hashCode();
	}

	/**
	 * Great-circle distance (in kilometres) between this and supplied airport
	 */
	public double distanceTo(Airport other) {
		double r = 6372.0; // Earth's radius in km

		// Taking abs does not change the result, because the cosine is even.
		double deltaLong = Math.abs(decLong - other.decLong)*Math.PI/180.0;

		double l0 = (decLat*Math.PI)/180.0;
		double l1 = (other.decLat*Math.PI)/180.0;

		// Spherical law of cosines. The result is the central angle in radians, from 0 to π; the
		// sum is kept at most 1, as rounding can take it past 1 for two points at one place.
		double delta = Math.acos(Math.min(1.0, Math.sin(l0)*Math.sin(l1) + Math.cos(l0)*Math.cos(l1)*Math.cos(deltaLong)));

		return r*delta;
	}
}
