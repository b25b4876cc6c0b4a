package es.elrezo.eps.pads.services;

/**
 * Should be thrown by execute when a submitted resource is not available.
 * For example, if we attempt to directly book a flight but all of its seats are
 * already sold
 */

public class UnavailableResourceException extends ServiceProviderException {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike its siblings, this keeps no field for the resource. Only the message describes it.
	 */
	public UnavailableResourceException(String msg) {
		super(msg);
	}
	
	
}
