/*
 * Runs one grant request through the CCGG gateway from submission to answer. main submits it,
 * retrying on IOException until an ID comes back. It then steps the gateway's date from today
 * through seven days on, printing what amountGranted reports for each day, and finally clears the
 * date it set.
 */
package es.elrezo.eps.sadp.grants.test;

import es.elrezo.eps.sadp.grants.CCGG;
import es.elrezo.eps.sadp.grants.GrantRequest.ProjectKind;
import es.elrezo.eps.sadp.grants.InvalidIDException;
import es.elrezo.eps.sadp.grants.InvalidRequestException;

import java.io.IOException;
import java.time.LocalDate;

public class Main {

	public static void main(String... args) throws InvalidRequestException, InvalidIDException {
		CCGG gateway = CCGG.getGateway();
		AGrantRequest request = new AGrantRequest(ProjectKind.Social, "Community garden",
				"Raised beds and a tool shed for the neighbours of the old market square", 25000,
				"Contact: Mary Smith, 600 000 000");

		// The gateway fails now and then: a caller retries until it answers
		String id = null;
		while (id == null) {
			try {
				id = gateway.submitRequest(request);
			} catch (IOException e) {
				System.out.println("Retrying: " + e.getMessage());
			}
		}
		System.out.println("Requested " + request.getRequestedAmount() + " EUR, request ID " + id);

		// The answer comes within a week: move the gateway's date on, one day at a time
		LocalDate today = LocalDate.now();
		// With day <= 7 the loop covers eight dates, today and days 1 to 7, so the last day of the
		// week is checked too.
		for (int day = 0; day <= 7; day++) {
			gateway.setDate(today.plusDays(day));
			System.out.println(today.plusDays(day) + ": " + amountGranted(gateway, id));
		}
		// Null clears the date set in the loop, the same reset GatewayTest applies after each
		// test.
		gateway.setDate(null);
	}

	/**
	 * Loops until a query ends without IOException; a null amount means no decision yet, and
	 * InvalidIDException goes straight to the caller.
	 */
	private static String amountGranted(CCGG gateway, String id) throws InvalidIDException {
		while (true) {
			try {
				Double amount = gateway.getAmountGranted(id);
				return amount == null ? "no answer yet" : String.format("granted %.2f EUR", amount);
			} catch (IOException e) {
				System.out.println("Retrying: " + e.getMessage());
			}
		}
	}
}
