/*
 * Builds two sample sums, one over the known values 2 and 3 and one that adds a variable x whose
 * value is not available. It then prints each expression's symbolic form, value and property
 * names, reads one child by name, and shows the error raised for an unknown property.
 */
package es.elrezo.eps.expressions.test;

import es.elrezo.eps.expressions.exceptions.IllegalPropertyException;
import es.elrezo.eps.expressions.types.interfaces.Expression;

public class Main {

	public static void main(String... args) throws IllegalPropertyException {
		Sum sum = new Sum(new Value("2", 2), new Value("3", 3));
		Sum withX = new Sum(sum, new Value("x", Expression.VALUE_NOT_AVAILABLE));

		for (Expression e : new Expression[] { sum.getProperty("left"), sum, withX }) {
			int value = e.getValue();
			System.out.println(e.symbolicExpression() + " = " + (value == Expression.VALUE_NOT_AVAILABLE ? "not available" : value)
					+ ", properties " + e.validProperties());
		}
		System.out.println("right of " + withX.symbolicExpression() + ": " + withX.getProperty("right").symbolicExpression());

		try {
			withX.getProperty("colour");
		} catch (IllegalPropertyException e) {
			System.out.println("IllegalPropertyException: " + e.getMessage());
		}
	}
}
