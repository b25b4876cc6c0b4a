/*
 * Holds one item retrieved by one engine: the engine's raw score and rank, a normalized value set
 * during normalization and a combined value set during fusion. A hit-property flag picks which of
 * score, rank or normalized value getValue reports; every constructor sets it to score, and the
 * three setHitProperty methods switch it.
 */
package es.elrezo.eps.nets.rankfusion;

import es.elrezo.eps.nets.rankfusion.interfaces.IFResource;

public  class GenericResource implements IFResource {
	/**
	 * Codes stored in hitProperty; getValue tests against exactly these three.
	 */
	protected static final short I_HIT_PROPERTY_SCORE = 0;
	protected static final short I_HIT_PROPERTY_RANK = 1;
	protected static final short I_HIT_PROPERTY_NORMALIZED_VALUE = 2;

	
	private String id;
	private double score;
	private long rank;
	private double normalizedValue;
	private double combinedValue;
	/**
	 * Holds one of the codes above.
	 */
	private short hitProperty;
	
	public GenericResource(String id)
	{
		this.id = id;
		setHitPropertyScore();
	}

	public GenericResource(String id, double score, long rank,
			double normalizedValue, double combinedValue)
	{
		super();
		this.id = id;
		this.score = score;
		this.rank = rank;
		this.normalizedValue = normalizedValue;
		this.combinedValue = combinedValue;
		setHitPropertyScore();
	}

	public GenericResource(String id, double score, long rank) 
	{
		super();
		this.id = id;
		this.score = score;
		this.rank = rank;
		setHitPropertyScore();
		// Prints the id, rank and score to standard output on every construction through this
		// constructor.
		System.out.println("id "+id+" rank "+rank+" score "+score) ;
		
	}


	public double getCombinedValue()
	{
		return combinedValue;
	}

	public void setCombinedValue(double combinedValue)
	{
		this.combinedValue = combinedValue;
	}

	public double getNormalizedValue()
	{
		return normalizedValue;
	}

	public void setNormalizedValue(double normalizedValue)
	{
		this.normalizedValue = normalizedValue;
	}

	public String getId()
	{
		return this.id;
	}

	public long getRank()
	{
		return rank;
	}

	public void setRank(long rank)
	{
		this.rank = rank;
	}


	public double getScore()
	{
		return score;
	}


	public void setScore(double score)
	{
		this.score = score;
	}

	/**
	 * Shallow copy via Object.clone; on CloneNotSupportedException the trace is printed and null
	 * is returned.
	 */
	@Override
	public GenericResource clone()
	{
		try 
		{
			return (GenericResource) super.clone();
		} 
		catch (CloneNotSupportedException e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public void setHitPropertyScore()
	{
		hitProperty = I_HIT_PROPERTY_SCORE;
	}

	public void setHitPropertyRank()
	{
		hitProperty =  I_HIT_PROPERTY_RANK;
	}

	public void setHitPropertyNormalizedValue()
	{
		hitProperty =  I_HIT_PROPERTY_NORMALIZED_VALUE;
	}

	/**
	 * Rank is widened from long to double. The final throw cannot be reached through the setters,
	 * which only store the three known codes.
	 */
	public double getValue() 
	{
		if (hitProperty == I_HIT_PROPERTY_SCORE)
			return getScore();
		if (hitProperty == I_HIT_PROPERTY_RANK)
			return getRank();		
		if (hitProperty == I_HIT_PROPERTY_NORMALIZED_VALUE)
			return getNormalizedValue();
		else
			throw new RuntimeException("Unrecognized hit property");
	}
	
	public void dump()
	{
		// Uses print, not println, so callers add the line break.
		System.out.print("Id: "+id+", Score: "+score+", Rank: "+rank+", NormalizedValue: "+normalizedValue+", CombinedValue: "+combinedValue);
	}
}
