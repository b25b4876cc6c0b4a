/*
 * Describes the data createInvoice draws on one invoice: header texts, product rows and three
 * amounts. A blank logo means no image, and the product list defaults to empty.
 */
package es.elrezo.eps.padsof.invoices;

import java.util.ArrayList;
import java.util.List;

public interface IInvoiceInfo {
		
	public String getCompanyName();
	
	public default String getCompanyLogo() {
		return "";
	}
	
	public String getOrderIdentifier();
	
	public String getOrderDate();
	
	public String getClientCif();

	public default List<IProductInfo> getProducts() {
		return new ArrayList<IProductInfo>();
	}
	
	public double getDiscount();
	
	public double getUrgent();
	
	public double getPrice();
}
