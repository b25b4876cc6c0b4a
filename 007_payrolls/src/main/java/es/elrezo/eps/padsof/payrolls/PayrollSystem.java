package es.elrezo.eps.padsof.payrolls;

import es.elrezo.eps.padsof.payrolls.exceptions.InvalidPeriod;
import es.elrezo.eps.padsof.payrolls.exceptions.NonExistentFileException;
import es.elrezo.eps.padsof.payrolls.exceptions.UnsupportedImageTypeException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.Month;
import java.time.Year;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

/**
 * This class is provided with static methods
 * capable of producing a payslip using
 * information about the company where the employee works
 * and information about the employee themself.
 */
public class PayrollSystem {
	 /**
     * Produce a payslip for an employee.
     * @param company The company where the employee works.
     * @param employee The employee.
     * @param payrollMonth The month the payroll accounts for such as FEBRUARY, MARCH, AUGUST, etc
     * @param payrollYear The year the payroll accounts for 
     * @param workHours The worked hours by the employee in the {@code payrollMonth}
     * @param filePath The path where the payroll file is going to be saved
     * @throws NonExistentFileException if the file does not exist
     * @throws UnsupportedImageTypeException if the image is not in PNG, JPEG, BMP or GIF format or it is corrupted
     * @throws InvalidPeriod if the {@code payrollMonth} and {@code payrollYear} have not finished
     */
	public static void createPayroll (ICompanyInfo company, IEmployeeInfo employee,
			Month payrollMonth, Year payrollYear, int workHours, String filePath)
			throws NonExistentFileException, UnsupportedImageTypeException, InvalidPeriod {

		try {
			LocalDate today = LocalDate.now();
			// The last day of the month; length() takes the leap flag, so February 2024 ends on
			// the 29th and February 2023 on the 28th.
			LocalDate datePayroll = LocalDate.of(payrollYear.getValue(), payrollMonth, payrollMonth.length(payrollYear.isLeap()));
			
			// Today must be strictly after the last day, so a run on the last day itself is
			// rejected; February 2023 is first accepted on 2023-03-01.
			if (!today.isAfter(datePayroll)) 
				throw new InvalidPeriod(String.format("The month %02d/%04d has not finished", 
						payrollMonth.getValue(), payrollYear.getValue()));
									
			try (final PDDocument doc = new PDDocument()) {
				final PDPage page = new PDPage();
				doc.addPage(page);
				
				final PDFont fontbold = PDType1Font.HELVETICA_BOLD;
				final int xorigin = 50;
				int x0 = xorigin;
				int y = 700;
				int pictureWidth = 0, pictureHeight = 0;
				final int lheight = 12;
				
				try (final PDPageContentStream contents = new PDPageContentStream(doc, page)) {
					//It draws the logo, if the company has one
					if (company.getLogo() != null && ! company.getLogo().isEmpty()) {
						// Any IllegalArgumentException raised in this block is reported by the
						// catch below as UnsupportedImageTypeException.
						final PDImageXObject picture = PDImageXObject.createFromFile(company.getLogo(), doc);
						pictureWidth = 20;
						// Scales the logo to 20 points wide, keeping its aspect ratio in integer
						// arithmetic; a 300x150 image gets height 10. Multiplying before dividing
						// keeps small ratios from rounding to zero.
						pictureHeight = picture.getHeight() * pictureWidth / picture.getWidth();
						// Places the image's top edge at y+18, next to the company name line.
						contents.drawImage(picture, x0, y-pictureHeight+18, pictureWidth, pictureHeight);
						// Moves the company name 30 points right, leaving a 10-point gap after the
						// 20-point logo.
						x0 += 30;
					}
					// All of the calculations are made
					double nBaseSalary = company.getBaseSalaryPerMonth() >= 0 ? company.getBaseSalaryPerMonth() : 0;
					// Negative rate and hours are clamped to zero like the base salary, so no
					// amount on the slip is negative.
					double nRateHour = company.getRateHour() >= 0 ? company.getRateHour() : 0;
					int nWorkHours = workHours >= 0 ? workHours : 0;
							
					double nGrossSalary = nBaseSalary + nRateHour * nWorkHours;
					// The bracket depends on the base salary only, so hourly pay never changes the
					// tax rate.
					int nTaxPercent = tax(nBaseSalary);
					// Example: base 900, rate 5, 3 hours gives gross 915 at 19%, deduction 173.85
					// and net 741.15.
					double nTaxDiscount = nGrossSalary * nTaxPercent / 100;
					double nNetSalary = nGrossSalary - nTaxDiscount;

					//All of the Strings are managed
					String companyName = cutString(company.getName() != null ? company.getName() : "", fontbold, 20, 600 - pictureWidth);
					// Text widths are in PDF points; the company name gets 600 minus the logo
					// width.
					String companyCif = cutString(company.getCif() != null ? company.getCif() : "", fontbold, 15, 500);
					String period = String.format("%02d/%04d", payrollMonth.getValue(), payrollYear.getValue());
					String employeeName = cutString(employee.getName() != null ? employee.getName() : "", fontbold, 15, 500);
					String employeeNif = cutString(employee.getNif() != null ? employee.getNif() : "", fontbold, 15, 500);
					String baseSalary = String.format("%.2f EUR", nBaseSalary);
					String rateHour = String.format("%.2f EUR", nRateHour);
					String hours = String.valueOf(nWorkHours);
					String grossSalary = String.format("%.2f EUR", nGrossSalary);
					String taxPercent = String.valueOf(nTaxPercent) + "%";
					String taxDiscount = String.format("%.2f EUR", nTaxDiscount);
					String netSalary = String.format("%.2f EUR", nNetSalary);
					
					//All the Strings are showed
					
					//Company name
					showString(companyName, contents, fontbold, 15, x0, y);
					// PDF y grows upward, so each line moves y down from 700.
					y -= 2*lheight + 8;
					
					//CIF of the company
					showData("CIF:", companyCif, contents, xorigin, y);
					y -= lheight;
					
					//Period
					showData("Period:", period, contents, xorigin, y);
					y -= 3*lheight;
														
					//Title of the Personal data
					showTitle("Personal data", contents, xorigin, y);
					y -= 2*lheight;

					//Name of the employee
					showData("Name:", employeeName, contents, xorigin, y);
					y -= lheight;
										
					//NIF of the employee
					showData("NIF:", employeeNif, contents, xorigin, y);
					y -= 3*lheight;
					
					//Title of the Gross Salary
					showTitle("Gross salary", contents, xorigin, y);
					y -= 2*lheight;
					
					//Data of the base salary
					showData("Base salary / month:", baseSalary, contents, xorigin, y);
					y -= lheight;
					
					//Data of the rate / hour
					showData("Rate / hour:", rateHour, contents, xorigin, y);
					y -= lheight;
					
					//Hours of work
					showData("N. of work hours:", hours, contents, xorigin, y);
					y -= lheight;
					
					//Total gross salary
					showData("Total gross salary:", grossSalary, contents, xorigin, y);
					y -= 3*lheight;
					
					//Title of the Deduction of Salary
					showTitle("Deduction of salary", contents, xorigin, y);
					y -= 2*lheight;
					
					//Tax
					showData("Tax:", taxPercent, contents, xorigin, y);
					y -= lheight;
					
					//Total deduction
					showData("Total deduction:", taxDiscount, contents, xorigin, y);
					y -= 3*lheight;
										
					//Title of the Net salary
					showTitle("Net salary", contents, xorigin, y);
					y -= 2*lheight;
					
					//Total Net salary
					showData("Net salary:", netSalary, contents, xorigin, y);
				}				
				
				//The payroll is saved
				doc.save(filePath + "payroll_" + employee.getName().replace(" ", "")+".pdf");
			}
		} 
		catch (IllegalArgumentException e) {
			throw new UnsupportedImageTypeException();
		}
		catch (FileNotFoundException e) {
			// Must stay before the IOException catch because FileNotFoundException is a subclass.
			// This also covers an output directory that does not exist.
			throw new NonExistentFileException(e.getMessage());
		}
		catch (IOException e) {
			// Other I/O errors reach the caller unchecked, as the method declares no IOException.
			throw new UncheckedIOException(e);
		}
		
	} 
	
	/**
	 * The string is cut if it is greater than a specified width.
	 * @param string The String that has to be cut
	 * @param font The font of the String
	 * @param fontsize The size of the letters from the String
	 * @param maxwidth The max width that the String can have
	 * @return The String cut
	 * @throws IOException If the width of the String cannot be computed with the font
	 */
	private static String cutString(String string, PDFont font, int fontsize, int maxwidth) throws IOException {
		String stringcut = string;
		// Type 1 glyph widths are in thousandths of the font size; 40000 units at size 15 is 600
		// points.
		float size = fontsize * font.getStringWidth(stringcut) / 1000;

		// Drops one character at a time until the text fits. An empty string has width 0, so the
		// loop stops for any non-negative maxwidth.
		while (size > maxwidth) {
			stringcut = stringcut.substring(0, stringcut.length() - 1);
			size = fontsize * font.getStringWidth(stringcut) / 1000;
		}

		return stringcut;
	}
	
	/**
	 * A String is shown in a determinated position.
	 * @param string The String that has to be shown
	 * @param contents The ContentStream of the page
	 * @param font The font of the String
	 * @param fontsize The size of the String
	 * @param x The horizontal coordinate of the start position
	 * @param y The vertical coordinate of the start position
	 * @throws IOException If there is an error writing to the content stream
	 */
	private static void showString(String string, PDPageContentStream contents, PDFont font, int fontsize, int x, int y) throws IOException {
		// Text operators are only valid between beginText and endText, so the font and position
		// are set inside each block.
		contents.beginText();
		contents.setFont(font, fontsize);
		contents.newLineAtOffset(x, y);
		contents.showText(string);
		contents.endText();
	}
	
	/**
	 * A title is shown in a determinated position, underlined.
	 * @param title The title that has to be shown
	 * @param contents The ContentStream of the page
	 * @param x The horizontal coordinate of the start position
	 * @param y The vertical coordinate of the start position
	 * @throws IOException If there is an error writing to the content stream
	 */
	private static void showTitle(String title, PDPageContentStream contents, int x, int y) throws IOException {
		final PDFont fontbold = PDType1Font.HELVETICA_BOLD;
		final int fontsizetitle = 15;
		showString(title, contents, fontbold, fontsizetitle, x, y);
		
		// The underline is drawn 4 points below the baseline and is always 500 points long,
		// whatever the title's width.
		y -= 4;
		contents.moveTo(x, y);
		contents.lineTo(x+500, y);
		contents.stroke();
	}
	
	/**
	 * A label followed by its data is shown in a determinated position.
	 * @param title The label that has to be shown
	 * @param data The data shown after the label
	 * @param contents The ContentStream of the page
	 * @param x The horizontal coordinate of the start position of the label
	 * @param y The vertical coordinate of the start position of the label
	 * @throws IOException If there is an error writing to the content stream
	 */
	private static void showData(String title, String data, PDPageContentStream contents, int x, int y) throws IOException {
		final PDFont fontbold = PDType1Font.HELVETICA_BOLD, font = PDType1Font.HELVETICA;
		final int fontsizetext = 10;
		// The value column starts 100 points right of the label's start.
		final int horizontalDistance = 100;
		
		showString(title, contents, fontbold, fontsizetext, x, y);
		showString(data, contents, font, fontsizetext, x + horizontalDistance, y);
	}
	
	/**
	 * Calculates the percentage tax of the employee
	 * @param nBaseSalary Base salary that the company pays its workers per month
	 * @return The tax of the employee
	 */
	private static int tax(double nBaseSalary) {
		// The brackets compare the yearly base, 12 times the monthly; 900 a month gives 10800,
		// which is under 12499, so 19%.
		final double yearly = 12 * nBaseSalary;
		
		// All bounds are strict, so exactly 12499 a year falls into the 24% bracket.
		if (yearly < 12499) {
			return 19;
		}
		
		if (yearly < 20199) {
			return 24;
		}
		
		if (yearly < 35199) {
			return 30;
		}
		
		 if (yearly < 59999) {
			 return 37;
		 }
		 
		 if (yearly < 299999) {
			 return 45;
		 }
		
		 
		 // A yearly base of 299999 or more is taxed at 47%.
		 return 47;
	}
}
