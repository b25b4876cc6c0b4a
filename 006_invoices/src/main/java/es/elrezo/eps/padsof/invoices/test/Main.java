package es.elrezo.eps.padsof.invoices.test;

import es.elrezo.eps.padsof.invoices.InvoiceSystem;
import es.elrezo.eps.padsof.invoices.NonExistentFileException;
import es.elrezo.eps.padsof.invoices.UnsupportedImageTypeException;

public class Main {

	public static void main(String... args) throws NonExistentFileException, UnsupportedImageTypeException {
		// The directory is used as a prefix, so it needs the trailing slash and must exist.
		InvoiceSystem.createInvoice(new AnInvoice(), "./tmp/");

		// File 'invoice_2023-0042.pdf' is generated in 'tmp' directory
	}
}
