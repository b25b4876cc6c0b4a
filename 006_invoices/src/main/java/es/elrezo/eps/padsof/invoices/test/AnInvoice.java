package es.elrezo.eps.padsof.invoices.test;

import es.elrezo.eps.padsof.invoices.IInvoiceInfo;
import es.elrezo.eps.padsof.invoices.IProductInfo;

import java.util.Arrays;
import java.util.List;

/**
 * Sample data for Main: two products, an urgent fee and a discount. It has no logo.
 */
class AnInvoice implements IInvoiceInfo {

	private final List<IProductInfo> products = Arrays.<IProductInfo>asList(
			new AProduct("Annual membership", "12 months x 30.00", 360),
			new AProduct("Personal training", "5 sessions x 25.00", 125));

	@Override
	public String getCompanyName() {
		return "My Gym";
	}

	@Override
	public String getOrderIdentifier() {
		return "2023-0042";
	}

	@Override
	public String getOrderDate() {
		return "28/02/2023";
	}

	@Override
	public String getClientCif() {
		return "ES-00877893X";
	}

	@Override
	public List<IProductInfo> getProducts() {
		return products;
	}

	@Override
	public double getDiscount() {
		return 48.5;
	}

	@Override
	public double getUrgent() {
		return 10;
	}

	/**
	 * The products, plus the urgent fee, less the discount.
	 */
	@Override
	public double getPrice() {
		double price = getUrgent() - getDiscount();
		for (IProductInfo product : products)
			price += product.getPrice();
		return price;
	}
}
