/*
 * Draws an invoice on a single PDF page with PDFBox and saves it as invoice_ plus the order
 * identifier plus .pdf in the given directory. createInvoice reads each field from an IInvoiceInfo
 * and trims text with cutString so it fits its width. It draws each piece through showString at
 * absolute coordinates, moving a y cursor down from 700. All drawing happens inside the content
 * stream's block, which closes before the document is saved. Missing files and image errors map to
 * the package's checked exceptions, and other I/O errors leave unchecked.
 */
package es.elrezo.eps.padsof.invoices;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Locale;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

public class InvoiceSystem {

	/*
	 
	 Hay que pasar el directorio con slash incluido.
	 
	 */
	
    public static void createInvoice(IInvoiceInfo invoiceInfo, String directory) 
    		throws NonExistentFileException, UnsupportedImageTypeException {
    	
    	try (PDDocument pdDocument = new PDDocument()) {
    		PDPage pdPage = new PDPage();
    		pdDocument.addPage(pdPage);
    		PDType1Font sansBold = PDType1Font.HELVETICA_BOLD;
    		PDType1Font sans = PDType1Font.HELVETICA;
    		// Coordinates are PDF points from the bottom-left corner; xcomp and ycomp stay 0, so
    		// each x is the 50-point margin plus a column offset.
    		int l_margin = 50;
    		int offset = 0, logoWidth = 0;
    		int y = 700;
    		int ycomp = 0;
    		int xcomp = 0;
    		int fontSize = 12;
    		try (PDPageContentStream pdPageContentStream = new PDPageContentStream(pdDocument, pdPage);) {
    			// A null or empty logo path skips the image, leaving offset and logoWidth at 0.
    			if (invoiceInfo.getCompanyLogo() != null && !invoiceInfo.getCompanyLogo().isEmpty()) {
    				PDImageXObject pdImage = PDImageXObject.createFromFile(invoiceInfo.getCompanyLogo(), pdDocument);
    				logoWidth = 20;
    				// Keeps the aspect ratio at a 20-point width with integer division: a 200x100
    				// image gives 20*100/200 = 10.
    				int logoHeight = logoWidth * pdImage.getHeight() / pdImage.getWidth();
    				// The image is placed by its lower-left corner, so a 10-point-high logo spans
    				// 708 to 718 beside the company baseline at 700.
    				pdPageContentStream.drawImage(pdImage, l_margin + xcomp, y - ycomp - logoHeight + 18, logoWidth, 
    						logoHeight);
    				offset = logoWidth + 10;
    			}
    			// Null texts become empty strings and are trimmed to a width in points so none
    			// runs past its column.
    			String company = cutString(invoiceInfo.getCompanyName() != null ? invoiceInfo.getCompanyName() : 
    				"", sansBold, 20, 600 - logoWidth);
    			String cif = cutString(invoiceInfo.getClientCif() != null ? invoiceInfo.getClientCif() : 
					"", sansBold, 15, 500);
    			String date = cutString(invoiceInfo.getOrderDate() != null ? invoiceInfo.getOrderDate() : 
					"", sansBold, 15, 500);
    			String order_id = cutString(invoiceInfo.getOrderIdentifier() != null ? invoiceInfo.getOrderIdentifier()
    					: "", sansBold, 15, 500);
    			// Locale.ROOT keeps a point as decimal separator, so 3.456 becomes "3.46".
    			String price_u = String.format(Locale.ROOT, "%.2f", invoiceInfo.getUrgent());
    			String discount = String.format(Locale.ROOT, "%.2f", invoiceInfo.getDiscount());
    			String total_price = String.format(Locale.ROOT, "%.2f", invoiceInfo.getPrice());
    			// listRe counts table lines used below y; each row is drawn listRe times 12 points
    			// lower.
    			int listRe = 0;
    			showString(company, pdPageContentStream, sansBold, 15, l_margin + xcomp + offset, y - ycomp);
    			// CIF goes at 700-24-8 = 668, then Invoice id at 656 and Date at 644, with values
    			// 60 points right of the labels.
    			y = y - 2 * fontSize - 8;
    			showString("CIF:", pdPageContentStream, sansBold, fontSize - 2, l_margin + xcomp, y - ycomp);
    			showString(cif, pdPageContentStream, sans, fontSize-2, l_margin + xcomp + 60, y - ycomp);
    			y = y - fontSize;
    			showString("Invoice id: ", pdPageContentStream, sansBold, fontSize - 2, l_margin + xcomp, 
    					y - ycomp);
    			showString(order_id, pdPageContentStream, sans, fontSize-2, l_margin + xcomp + 60, y - ycomp);
    			y = y - fontSize;
    			showString("Date: ", pdPageContentStream, sansBold, fontSize - 2, l_margin + xcomp, 
    					y - ycomp);
    			showString(date, pdPageContentStream, sans, fontSize-2, l_margin + xcomp + 60, y - ycomp);
    			y = y - fontSize  - 8;
    			// After the date y is 624, and with listRe 1 the column headings land at 612.
    			listRe++;
    			// Column offsets from the margin; the cut widths below (170 and 220) keep each
    			// text short of the next column.
    			int producto = 0, descripcion = 200, precio = 440;
    			showString("Product", pdPageContentStream, sansBold, fontSize - 2, l_margin + xcomp + producto, 
    					y - ycomp - listRe*fontSize);
    			showString("Price details", pdPageContentStream, sansBold, fontSize - 2, l_margin + xcomp + 
    					descripcion, y - ycomp - listRe*fontSize);
    			showString("Price", pdPageContentStream, sansBold, fontSize - 2, l_margin + xcomp + precio, 
    					y - ycomp - listRe*fontSize);
    			// The heading rule is drawn at 608; y returns to 618 and listRe becomes 2, so the
    			// first product row sits at 618-24 = 594.
    			y = y - 16;
    			pdPageContentStream.moveTo(l_margin + xcomp, y - ycomp);
    			pdPageContentStream.lineTo(l_margin + xcomp + 500, y - ycomp);
    			pdPageContentStream.stroke();
    			y = y + 10;
    			listRe++;
    			// Each product takes one 12-point line in 8-point text; a null or empty list draws
    			// no rows.
    			if (invoiceInfo.getProducts() != null)
	    			for (IProductInfo product : invoiceInfo.getProducts()) {
	    				String desc = cutString(product.getDescription() != null ? product.getDescription() : "", 
	    						sans, fontSize-4, 170);
	    				String price_d = cutString(product.getPriceDetails() != null ? product.getPriceDetails()
	    						: "", sans, fontSize-4, 220);
	    				String product_price = String.format(Locale.ROOT, "%.2f", product.getPrice());
	    	
	    	
	    				showString(desc, pdPageContentStream, sans, fontSize-4, l_margin + xcomp + producto, 
	    						y - ycomp - listRe*fontSize);
	    				showString(price_d, pdPageContentStream, sans, fontSize-4, l_margin + xcomp + descripcion,
	    						y - ycomp - listRe*fontSize);
	    				showString(product_price, pdPageContentStream, sans, fontSize-4, l_margin + xcomp + precio, 
	    						y - ycomp - listRe*fontSize);
	    				listRe++;
	    			}
    			// With n products listRe ends at n+2, so the closing rule lands at 618-(n+2)*12+6,
    			// which is 600 for no products.
    			y = y-listRe*fontSize;
    			y = y + 6;
    			pdPageContentStream.moveTo(l_margin + xcomp, y - ycomp);
    			pdPageContentStream.lineTo(l_margin + xcomp + 500, y - ycomp);
    			pdPageContentStream.stroke();
    			y = y - fontSize;
    			// Totals sit one line apart below the rule, labels at x 390 and values at 490
    			// (588, 576 and 564 with no products).
    			showString("Urgent", pdPageContentStream, sansBold, fontSize-2, l_margin + xcomp + precio - 100, 
    					y - ycomp);
    			showString(price_u, pdPageContentStream, sans, fontSize-2, l_margin + xcomp + precio, y - ycomp);
    			y = y - fontSize;
    			showString("Discount", pdPageContentStream, sansBold, fontSize-2, l_margin + xcomp + precio - 100, 
    					y - ycomp);
    			showString(discount, pdPageContentStream, sans, fontSize-2, l_margin + xcomp + precio, y - ycomp);
    			y = y - fontSize;
    			showString("Total price", pdPageContentStream, sansBold, fontSize-2, l_margin + xcomp + precio 
    					- 100, y - ycomp);
    			showString(total_price, pdPageContentStream, sansBold, fontSize-2, l_margin + xcomp + precio, 
    					y - ycomp);
    		}
    		// The order identifier goes into the file name as given, without trimming.
    		pdDocument.save(directory + "invoice_" + invoiceInfo.getOrderIdentifier() + ".pdf");
    	} catch (IllegalArgumentException e) {
    		// Any IllegalArgumentException raised while building or saving becomes
    		// UnsupportedImageTypeException, dropping the original exception.
    		throw new UnsupportedImageTypeException();
    	} catch (FileNotFoundException e) {
    		// This catch precedes IOException, so a FileNotFoundException keeps its message as
    		// NonExistentFileException instead of turning unchecked.
    		throw new NonExistentFileException(e.getMessage());
    	} catch (IOException e) {
    		// Los demás errores de E/S llegan al llamador sin marcar
    		throw new UncheckedIOException(e);
    	}
    }

    // Recorta la cadena hasta que su ancho quepa en maxWidth
    private static String cutString(String str, PDFont font, int fontSize, int maxWidth) throws IOException {
        String newstring = str;
        // Font widths come in thousandths of an em: 40000 units at size 15 is 600 points.
        float tam = fontSize * font.getStringWidth(newstring) / 1000;
        // Drops one trailing character per pass and re-measures until the text fits; an empty
        // string measures 0 and returns at once.
        while (tam > maxWidth) {
        	newstring = newstring.substring(0, newstring.length() - 1);
        	tam = fontSize * font.getStringWidth(newstring) / 1000;
        }
    	return newstring;
    }

    private static void showString(String str, PDPageContentStream pdPageContentStream, PDFont font, int fontSize, int x,
    		int y) throws IOException {
	    // Each string opens its own text object, so newLineAtOffset starts from the page origin
	    // and x, y are absolute.
	    pdPageContentStream.beginText();
		pdPageContentStream.setFont(font, fontSize);
		pdPageContentStream.newLineAtOffset(x, y);
		pdPageContentStream.showText(str);
		pdPageContentStream.endText();
	}
}
