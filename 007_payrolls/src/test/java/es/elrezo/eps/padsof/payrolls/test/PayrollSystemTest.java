/*
 * Generates payslips for the sample company and employee into a JUnit temporary folder and checks
 * the PDF text. The tests cover the figures, the tax bracket at each yearly bound, negative rate
 * and hours counted as zero, refusal of an unfinished month, and errors for missing files and
 * unreadable logos. company() subclasses ACompany to override the base salary, hourly rate and
 * logo. payslip() always writes January 2020, a finished month, and reads the text back with
 * whitespace collapsed to single spaces.
 */
package es.elrezo.eps.padsof.payrolls.test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.elrezo.eps.padsof.payrolls.ICompanyInfo;
import es.elrezo.eps.padsof.payrolls.PayrollSystem;
import es.elrezo.eps.padsof.payrolls.exceptions.InvalidPeriod;
import es.elrezo.eps.padsof.payrolls.exceptions.NonExistentFileException;
import es.elrezo.eps.padsof.payrolls.exceptions.UnsupportedImageTypeException;

import java.io.File;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.Month;
import java.time.Year;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PayrollSystemTest {

	@TempDir
	Path dir;

	private static ICompanyInfo company(double base, double rate, String logo) {
		return new ACompany() {
			@Override
			public double getBaseSalaryPerMonth() {
				return base;
			}

			@Override
			public double getRateHour() {
				return rate;
			}

			@Override
			public String getLogo() {
				return logo;
			}
		};
	}

	/** Writes the payslip of Mary Smith for January 2020 and reads its text back. */
	private String payslip(ICompanyInfo company, int hours) throws Exception {
		// The output file is named after the employee's full name with the space removed.
		PayrollSystem.createPayroll(company, new Employee(), Month.JANUARY, Year.of(2020), hours, dir + File.separator);
		try (PDDocument pdf = PDDocument.load(dir.resolve("payroll_MarySmith.pdf").toFile())) {
			return new PDFTextStripper().getText(pdf).replaceAll("\\s+", " ");
		}
	}

	@Test
	void writesThePayslipWithItsFigures() throws Exception {
		// The sample company, with the placeholder logo: 900 a month and 3 hours at 5 give 915
		// gross, 19% of it 173.85
		String text = payslip(new ACompany(), 3);
		// The net 741.15 is 915 − 173.85.
		for (String figure : new String[] { "My Gym", "ES-00877893X", "01/2020", "Mary Smith", "09889456H", "900.00 EUR",
				"5.00 EUR", "Total gross salary: 915.00 EUR", "19%", "173.85 EUR", "Net salary: 741.15 EUR" })
			assertTrue(text.contains(figure), figure + " in " + text);
	}

	@Test
	void taxesEachBracketFromItsLowerBound() throws Exception {
		// Yearly bounds 12499, 20199, 35199, 59999 and 299999: one euro a month under each keeps
		// the lower rate
		int[] bounds = { 12499, 20199, 35199, 59999, 299999 };
		// rates has one more entry than bounds, for the bracket above the last bound.
		int[] rates = { 19, 24, 30, 37, 45, 47 };
		for (int i = 0; i < bounds.length; i++) {
			// At exactly bound / 12 a month, twelve months reach the bound and take the next rate,
			// so each bound belongs to the upper bracket.
			assertTrue(payslip(company(bounds[i] / 12.0 - 1, 0, ""), 0).contains("Tax: " + rates[i] + "%"));
			assertTrue(payslip(company(bounds[i] / 12.0, 0, ""), 0).contains("Tax: " + rates[i + 1] + "%"));
		}
	}

	@Test
	void countsNegativeRateAndHoursAsZero() throws Exception {
		// A rate of −5 and −3 hours both show as 0, so the gross equals the 1000 base.
		String text = payslip(company(1000, -5, ""), -3);
		assertTrue(text.contains("Rate / hour: 0.00 EUR N. of work hours: 0 Total gross salary: 1000.00 EUR"), text);
	}

	@Test
	void rejectsAMonthThatHasNotEnded() {
		LocalDate today = LocalDate.now();
		// Today's month has not finished, so it is refused; the message pads the month to two
		// digits and the year to four.
		InvalidPeriod e = assertThrows(InvalidPeriod.class, () -> PayrollSystem.createPayroll(new ACompany(), new Employee(),
				today.getMonth(), Year.of(today.getYear()), 3, dir + File.separator));
		assertEquals(String.format("The month %02d/%04d has not finished", today.getMonthValue(), today.getYear()), e.getMessage());
	}

	@Test
	void reportsMissingFilesAndUnreadableLogos() throws Exception {
		Path text = Files.write(dir.resolve("logo.txt"), "not an image".getBytes());
		// Same reporting as invoices: a missing logo, a non-image .txt, an undecodable .jpg, and
		// then a missing output folder.
		assertThrows(NonExistentFileException.class, () -> payslip(company(900, 5, dir.resolve("none.jpg").toString()), 3));
		assertThrows(UnsupportedImageTypeException.class, () -> payslip(company(900, 5, text.toString()), 3));
		// A JPEG that cannot be read is reported, not passed over
		Path jpeg = Files.write(dir.resolve("logo.jpg"), "not an image".getBytes());
		assertThrows(UncheckedIOException.class, () -> payslip(company(900, 5, jpeg.toString()), 3));
		assertThrows(NonExistentFileException.class, () -> PayrollSystem.createPayroll(new ACompany(), new Employee(),
				Month.JANUARY, Year.of(2020), 3, dir.resolve("none") + File.separator));
	}
}
