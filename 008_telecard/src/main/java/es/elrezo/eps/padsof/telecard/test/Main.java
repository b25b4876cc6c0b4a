package es.elrezo.eps.padsof.telecard.test;

import es.elrezo.eps.padsof.telecard.OrderRejectedException;
import es.elrezo.eps.padsof.telecard.TeleChargeAndPaySystem;

public class Main {

	public static void main(String... args) {
		String card = "1234567812345678";
		// A valid card with the trace on, a card number that is not sixteen digits, and a subject
		// starting with W, on which the connection is lost
		String[][] orders = { { card, "Gym membership" }, { "1234-5678-1234-5678", "Gym membership" },
				{ card, "Weekly classes" } };
		for (String[] order : orders) {
			try {
				TeleChargeAndPaySystem.charge(order[0], order[1], 30.0, true);
			} catch (OrderRejectedException e) {
				System.out.println(e.getClass().getSimpleName() + ": " + e.getMessage());
			}
		}
	}
}
