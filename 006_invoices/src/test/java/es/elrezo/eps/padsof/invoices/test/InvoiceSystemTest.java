/*
 * Generates invoices from the AnInvoice sample into a JUnit temporary folder and reads the PDF
 * text back with PDFBox. It also checks how missing or bad logos and a missing folder are
 * reported. invoice() overrides the logo path and can make getProducts return null. write()
 * creates the file and collapses runs of whitespace, so figures can be matched as single-spaced
 * text.
 */
package es.elrezo.eps.padsof.invoices.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.elrezo.eps.padsof.invoices.IProductInfo;
import es.elrezo.eps.padsof.invoices.InvoiceSystem;
import es.elrezo.eps.padsof.invoices.NonExistentFileException;
import es.elrezo.eps.padsof.invoices.UnsupportedImageTypeException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class InvoiceSystemTest {

	@TempDir
	Path dir;

	private static AnInvoice invoice(String logo, boolean withProducts) {
		return new AnInvoice() {
			@Override
			public String getCompanyLogo() {
				return logo;
			}

			@Override
			public List<IProductInfo> getProducts() {
				return withProducts ? super.getProducts() : null;
			}
		};
	}

	/** Writes the invoice into the folder and reads its text back. */
	private String write(AnInvoice invoice) throws Exception {
		// The folder is passed as a path prefix, so it needs the trailing separator; the file name
		// comes from the order identifier.
		InvoiceSystem.createInvoice(invoice, dir + File.separator);
		try (PDDocument pdf = PDDocument.load(dir.resolve("invoice_2023-0042.pdf").toFile())) {
			// The logo, when there is one, is the page's image
			assertEquals(!invoice.getCompanyLogo().isEmpty(), pdf.getPage(0).getResources().getXObjectNames().iterator().hasNext());
			return new PDFTextStripper().getText(pdf).replaceAll("\\s+", " ");
		}
	}

	@Test
	void writesTheInvoiceWithItsFigures() throws Exception {
		// The total 446.50 is 360 + 125 + 10 − 48.50.
		String text = write(new AnInvoice());
		for (String figure : new String[] { "My Gym", "CIF: ES-00877893X", "Invoice id: 2023-0042", "Date: 28/02/2023",
				"Annual membership 12 months x 30.00 360.00", "Personal training 5 sessions x 25.00 125.00",
				"Urgent 10.00", "Discount 48.50", "Total price 446.50" })
			assertTrue(text.contains(figure), figure + " in " + text);
	}

	@Test
	void writesHeaderAndTotalsAloneWithoutProducts() throws Exception {
		Path logo = dir.resolve("logo.png");
		// A 40 by 20 PNG written on the spot serves as a readable logo.
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", logo.toFile());
		String text = write(invoice(logo.toString(), false));
		// With null products the table header runs straight into the urgent line.
		assertTrue(text.contains("Product Price details Price Urgent 10.00"), text);
		assertFalse(text.contains("membership"));
	}

	@Test
	void reportsMissingFilesAndUnreadableLogos() throws Exception {
		Path text = Files.write(dir.resolve("logo.txt"), "not an image".getBytes());
		// A logo path that does not exist gives NonExistentFileException, a .txt logo gives
		// UnsupportedImageTypeException, and a .jpg that fails to decode gives
		// UncheckedIOException.
		assertThrows(NonExistentFileException.class, () -> write(invoice(dir.resolve("none.jpg").toString(), true)));
		assertThrows(UnsupportedImageTypeException.class, () -> write(invoice(text.toString(), true)));
		// A JPEG that cannot be read is reported, not passed over
		Path jpeg = Files.write(dir.resolve("logo.jpg"), "not an image".getBytes());
		assertThrows(UncheckedIOException.class, () -> write(invoice(jpeg.toString(), true)));
		// A missing output folder is also reported as NonExistentFileException.
		assertThrows(NonExistentFileException.class, () -> InvoiceSystem.createInvoice(new AnInvoice(), dir.resolve("none") + File.separator));
	}
}
