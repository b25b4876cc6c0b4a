/*
 * Fixed product for the sample invoice. Its description, price breakdown text and price are set
 * once in the constructor and returned unchanged by the IProductInfo getters.
 */
package es.elrezo.eps.padsof.invoices.test;

import es.elrezo.eps.padsof.invoices.IProductInfo;

/**
 * Sample product for Main.
 */
class AProduct implements IProductInfo {

	private final String description;
	private final String priceDetails;
	private final double price;

	AProduct(String description, String priceDetails, double price) {
		this.description = description;
		this.priceDetails = priceDetails;
		this.price = price;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getPriceDetails() {
		return priceDetails;
	}

	@Override
	public double getPrice() {
		return price;
	}
}
