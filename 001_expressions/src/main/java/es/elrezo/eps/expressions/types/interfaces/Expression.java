package es.elrezo.eps.expressions.types.interfaces;

import java.util.List;

/**
 * Interfaz expresion
 * Una expresion contiene un valor y una expresion simbolica. Ademas conoce su conjunto de propiedades validas
 */
public interface Expression {
	/** Valor que indica que la expresion no es calculable
	 */
	public static final int VALUE_NOT_AVAILABLE = Integer.MIN_VALUE;
	
	/**
	 * @return Expresion simbolica
	 */
	public String symbolicExpression();
	
	/**
	 * Comprueba que el nombre que se le ha pasado es un nombre de propiedad valido
	 * @param f Nombre de la propiedad a validar
	 * @return true si f es un nombre de una propiedad valida
	 */
	public boolean isValidProperty(String f);
	
	/**
	 * @return Lista de propiedades validas de la expresion
	 */
	public List<String> validProperties();
	
	/**
	 * Devuelve el valor numerico de la expresion
	 * @return Valor de la expresion
	 */
	public int getValue();
}
