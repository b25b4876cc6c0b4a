/*
 * Fixed employee data; the name, with spaces removed, becomes the output file name.
 */
package es.elrezo.eps.padsof.payrolls.test;

import es.elrezo.eps.padsof.payrolls.IEmployeeInfo;

class Employee implements IEmployeeInfo {
	
		@Override
		public String getName() {
			return "Mary Smith";
		}

		@Override
		public String getNif() {
			return "09889456H";
		}	
	}
