/*
 * Fixed company data fed to the payroll demo in this package.
 */
package es.elrezo.eps.padsof.payrolls.test;

import es.elrezo.eps.padsof.payrolls.ICompanyInfo;

class ACompany implements ICompanyInfo {

		@Override
		public String getName() {
			return "My Gym";
		}

		@Override
		public String getLogo() {

			return "./resources/logo.png";
		}

		@Override
		public String getCif() {

			return "ES-00877893X";
		}

		@Override
		public double getBaseSalaryPerMonth() {
			// A yearly 10800 falls below the first bracket, giving a 19% tax.
			return 900;
		}

		@Override
		public double getRateHour() {
			return 5;
		}
		
	}
