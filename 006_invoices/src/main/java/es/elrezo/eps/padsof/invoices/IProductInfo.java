/*
 * One invoice table row: two text columns and a price.
 */
package es.elrezo.eps.padsof.invoices;

public interface IProductInfo {

	public String getDescription();
	
	public String getPriceDetails();
	
	public double getPrice();
}
