/*
 * Writes one demo payslip PDF for the fixed company and employee.
 */
package es.elrezo.eps.padsof.payrolls.test;

import es.elrezo.eps.padsof.payrolls.PayrollSystem;
import es.elrezo.eps.padsof.payrolls.exceptions.InvalidPeriod;
import es.elrezo.eps.padsof.payrolls.exceptions.NonExistentFileException;
import es.elrezo.eps.padsof.payrolls.exceptions.UnsupportedImageTypeException;

import java.time.Month;
import java.time.Year;

public class Main {

	public static void main(String... args) throws NonExistentFileException, UnsupportedImageTypeException, InvalidPeriod {
		// The folder string is joined straight to the file name, so it needs its trailing slash;
		// 900 + 5×3 = 915 gross, 741.15 net.
		PayrollSystem.createPayroll(new ACompany(), new Employee(), Month.FEBRUARY, Year.of(2023), 3, "./tmp/");
		
		// File 'payroll_MarySmith.pdf' is generated in 'tmp' directory
	}
}
