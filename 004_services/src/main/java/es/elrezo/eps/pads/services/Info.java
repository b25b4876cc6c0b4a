package es.elrezo.eps.pads.services;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Contains information on a single result returned by a service.
 * 
 * Attributes are internally kept in a HashMap keyed by name.
 * Retrieved values must then be typecast appropriately.
 *
 */


public class Info 
{
	/**
	 * Information is organised as a map, though associated data can
	 * be accessed in both generic and specialised ways. 
	 * For example, e.g., if i is an Info object:
	 *  - i.getAsString(key) == i.get(key).toString()
	 */
	private Map<String, Object> data;

	/**
	 * Starts empty. Null values are never stored (see set), so a null from get always means the
	 * key is absent.
	 */
	public Info() {
		data = new HashMap<String, Object>();
	}

	/**
	 * @param key
	 * @return The value associated to key as a String
	 */
	public String getAsString(String key) {
		// An absent key makes get return null, so this throws NullPointerException rather than
		// returning null.
		return get(key).toString();
	}

	/**
	 * @param key
	 * @return The value associated to key. Assuming the value associated to key
	 * 	       is a Number.
	 * @throws ClassCastException The value associated to key is not a Number
	 */
	public Number getAsNumber(String key) {
		Object val = get(key);
		if (val instanceof Number) {
			return (Number) val;
		} else {
			// An absent key also lands here with val null, so a NullPointerException is thrown
			// instead.
			throw new ClassCastException(val.toString() + " is not a Number");
		}
	}

	/**
	 * @param key
	 * @return The value associated to key or null if it cannot be found
	 */
	public Object get(String key) {
		return data.get(key);
	}

	/**
	 * @param key
	 * @return The value associated to key. Assuming the value associated to key
	 * 	       is a Date.
	 * @throws ClassCastException The value associated to key is not a Date
	 */

	public Date getAsDate(String key) {
		Object val = get(key);
		if (val instanceof Date) {
			return (Date) val;
		} else {
			throw new ClassCastException(val.toString() + " is not a Date");
		}
	}
	
	/**
	 * Sets/changes the value associated to key. Null values can
	 * be used (but not recommended) to remove the pair associated
	 * to key (if already stored).
	 * @param key
	 * @param value
	 * @return this
	 */
	public Info set(String key, Object value) {
		if (value == null) {
			// Removing instead of storing null keeps the rule that every stored value is non-null.
			data.remove(key);
		} else {
			data.put(key, value);
		}
		return this;
	}

	public Info add(Info data) {
		// Keys present in both take the other Info's values. The other Info is left unchanged.
		this.data.putAll(data.data);
		return this;
	}

	public Set<String> getKeys() {
		// This is a live view of the map, so removing a key here removes that attribute.
		return data.keySet();
	}

	@Override
	public String toString() {
		return data.toString();
	}
}
