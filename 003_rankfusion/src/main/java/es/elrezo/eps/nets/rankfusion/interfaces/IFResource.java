package es.elrezo.eps.nets.rankfusion.interfaces;

/**
 * A retrieved item: its id, the engine's score and rank, and the normalized and combined values
 * that fusion gives it.
 */
public interface IFResource extends Cloneable {

	public String getId();

	public double getScore();

	public void setScore(double score);

	public long getRank();

	public void setRank(long rank);

	public double getNormalizedValue();

	public void setNormalizedValue(double normalizedValue);

	public double getCombinedValue();

	public void setCombinedValue(double combinedValue);

	/**
	 * @return the property that normalization works on
	 */
	public double getValue();

	public void dump();

	public IFResource clone();
}
