package es.elrezo.eps.padsof.payrolls;

/**
 * A company emits payslips to its workers.
 * A payslip indicates what portion of their gross salary
 * must be deducted according to some tax rate and
 * describes the resulting net salary.
 */
public interface ICompanyInfo {
	/**
	 * Name of the company.
	 * @return The name of the company (to show on the payroll).
	 * Can <i>never</i> be {@code null}.
	 */
    public String getName();
    /**
     * CIF of the company.
     * @return The CIF of the company or an empty {@link String}.
     * Can <i>never</i> be {@code null}.
     * <p>
     * To be considered a valid CIF, the {@link String} must have the format "ES-<i>ccccccccX</i>"
     * where <i>c..c</i> is an 8 digit value for CIF code and X is a letter from A to Z.
     * No other format is valid.
     * <p>
     * It is <b>NOT</b> required to check that the CIF is correct.
     * In particular, {@link String}s such as "ES-00877893Z", "ES-00000000A", "ES-00000000Z",
     * "ES-12345678A", "ES-00877893X", or "ES-99999999A" are to be considered as valid CIF codes
     * by this class {@link PayrollSystem}.
     */
    public String getCif();
    /**
     * Path to a logo of the company.
     * @return The pathname to an image with the company logo for the payroll
     * or an empty {@link String}, see below.
     * Can <i>never</i> be {@code null}.
     * <p>
     * If the {@link String} is empty then the payroll should not show a logo.
     * @implNote
     * If the pathname does not exist or the image cannot be loaded, an exception must be thrown.
     * <p>
     * The accepted formats for images are PNG, JPEG, BMP and GIF.
     */
    public default String getLogo() {
    	// An empty path means no logo is drawn; createPayroll skips image loading for null or
    	// empty values, so implementations without a logo can keep this default.
    	return "";
    }
    /**
     * Base salary that the company pays its workers per month.
     * @return The base salary that the company pays its workers per month.
     * Cannot be less than zero.
     */
    public double getBaseSalaryPerMonth();
    /**
     * Rate that the company pays its workers to compensate their worked hours.
     * @return The rate that the company pays its workers to compensate their worked hours.
     * Cannot be less than zero.
     */
    public double getRateHour();
}
