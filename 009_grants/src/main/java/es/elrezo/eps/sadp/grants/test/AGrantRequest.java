/*
 * Holds the five values of one grant request, fixed at construction, and returns each unchanged
 * through the GrantRequest getters; Main and GatewayTest build these to submit to the gateway.
 */
package es.elrezo.eps.sadp.grants.test;

import es.elrezo.eps.sadp.grants.GrantRequest;

/**
 * Sample grant request for Main.
 */
class AGrantRequest implements GrantRequest {

	private final ProjectKind kind;
	private final String title;
	private final String description;
	private final double amount;
	private final String extraData;

	/**
	 * Stores the arguments as given, with no checks, so null, empty or out-of-range values reach
	 * the gateway, which alone decides whether to refuse them.
	 */
	AGrantRequest(ProjectKind kind, String title, String description, double amount, String extraData) {
		this.kind = kind;
		this.title = title;
		this.description = description;
		this.amount = amount;
		this.extraData = extraData;
	}

	@Override
	public ProjectKind getProjectKind() {
		return kind;
	}

	@Override
	public String getProjectTitle() {
		return title;
	}

	@Override
	public String getProjectDescription() {
		return description;
	}

	@Override
	public double getRequestedAmount() {
		return amount;
	}

	@Override
	public String getExtraData() {
		return extraData;
	}
}
