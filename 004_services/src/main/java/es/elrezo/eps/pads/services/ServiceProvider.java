package es.elrezo.eps.pads.services;

import java.util.List;

/**
 * This interface acts as a common point among different types 
 * of services (e.g., car rental, flights, hotels, etc.)
 */
public interface ServiceProvider {
	/**
	 * Executes action with given parameters
	 * @param action
	 * @param parameters
	 * @return A list of information objects (one per result)
	 * @throws InvalidActionException The action is invalid or not supported
	 * @throws UnavailableResourceException A requested resource is not available
	 * @throws InvalidParameterException
	 */
	List<Info> execute(String action, Info parameters) throws InvalidActionException, InvalidParameterException, UnavailableResourceException;
}
