/*
 * A binary sum over two sub-expressions: symbolicExpression wraps both sides in parentheses, and
 * getValue adds their values unless either side reports VALUE_NOT_AVAILABLE. getProperty hands
 * back an operand by one of the names in validProperties and throws for any other name.
 */
package es.elrezo.eps.expressions.test;

import es.elrezo.eps.expressions.exceptions.IllegalPropertyException;
import es.elrezo.eps.expressions.types.interfaces.Expression;

import java.util.Arrays;
import java.util.List;

/**
 * Sample expression for Main: the sum of two expressions, with the properties left and right.
 */
class Sum implements Expression {

	private final Expression left;
	private final Expression right;

	Sum(Expression left, Expression right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public String symbolicExpression() {
		return "(" + left.symbolicExpression() + " + " + right.symbolicExpression() + ")";
	}

	@Override
	public boolean isValidProperty(String f) {
		return validProperties().contains(f);
	}

	@Override
	public List<String> validProperties() {
		return Arrays.asList("left", "right");
	}

	/**
	 * Not available when either side is not.
	 */
	@Override
	public int getValue() {
		// For ((2 + 3) + x) the right side x is not available, so the whole sum reports
		// VALUE_NOT_AVAILABLE instead of adding the marker as if it were a number.
		if (left.getValue() == VALUE_NOT_AVAILABLE || right.getValue() == VALUE_NOT_AVAILABLE)
			return VALUE_NOT_AVAILABLE;
		return left.getValue() + right.getValue();
	}

	Expression getProperty(String f) throws IllegalPropertyException {
		if (!isValidProperty(f))
			throw new IllegalPropertyException("Unknown property '" + f + "' of " + symbolicExpression());
		// Past the check, f can only be left or right, so any name other than left yields the
		// right operand.
		return f.equals("left") ? left : right;
	}
}
