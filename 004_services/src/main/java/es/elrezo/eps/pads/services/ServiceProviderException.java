package es.elrezo.eps.pads.services;

/**
 * The parent of all checked exceptions that may be thrown by the
 * execute method in the ServiceProvider class
 */
public class ServiceProviderException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Catching this single type handles every checked failure that execute declares.
	 */
	public ServiceProviderException(String msg) {
		super(msg);
	}

}
