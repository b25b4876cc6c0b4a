package es.elrezo.eps.expressions.test;

import es.elrezo.eps.expressions.types.interfaces.Expression;

import java.util.Arrays;
import java.util.List;

/**
 * Sample expression for Main: a named value, such as the number 2 or a variable x whose value is
 * not available.
 */
class Value implements Expression {

	private final String symbol;
	private final int value;

	Value(String symbol, int value) {
		this.symbol = symbol;
		this.value = value;
	}

	@Override
	public String symbolicExpression() {
		return symbol;
	}

	@Override
	public boolean isValidProperty(String f) {
		return validProperties().contains(f);
	}

	@Override
	public List<String> validProperties() {
		return Arrays.asList("symbol");
	}

	@Override
	public int getValue() {
		return value;
	}
}
