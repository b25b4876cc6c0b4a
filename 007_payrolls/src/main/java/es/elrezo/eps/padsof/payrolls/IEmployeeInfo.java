package es.elrezo.eps.padsof.payrolls;

/**
 * Workers in a company are granted a gross salary.
 * Taxes are deducted from this salary depending on some rate.
 * This deduction results in their net salary (the one they actually receive).
 * Also, their National Identity Number (NIF) is required.
 */
public interface IEmployeeInfo {
    /**
     * Name of the employee.
     * @return The name of the employee.
     * Can <i>never</i> be {@code null}.
     */
    public String getName();

    /**
     * NIF of the employee.
     * @return The NIF of the employee.
     * Can <i>never</i> be {@code null}.
     */
    public String getNif();
}
