package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

/**
 * A time sequence feature.
 *
 * @param <K> The class of the entity key
 * @param <T> The class of the data point
 * @param <V> The class of the value of the feature
 */
public abstract class  TimeSequenceFeature<K,T,V>
{
    /** 
     * Enum indicating what subsequence must be considered: all the sequence, only the training part or only the test part
     */
    public enum TIME {ALL, TRAINING, TEST};
    
    /**
     * Package-private, so subclass constructors in this package set it directly.
     */
    TIME time;

    /**
     * Defaults to the whole sequence.
     */
    public TimeSequenceFeature()
    {
        this.time = TIME.ALL;
    }
    
    /**
     * Maps the TIME setting to a [from, to] window and hands it to the abstract compute; TRAINING
     * and TEST share the split time as a bound.
     */
    public V compute(TimeSequenceIF<K,T> sequence)
    {
        switch(time)
        {
            case TRAINING:
                return compute(sequence, sequence.getMinTime(), sequence.getSplitTime());
            case TEST:
                return compute(sequence, sequence.getSplitTime(), sequence.getMaxTime());
            case ALL:
            default:
                return compute(sequence, sequence.getMinTime(), sequence.getMaxTime());
        }
    }
    
    
    /**
     * Implementations read the points of sequence that lie in [from, to].
     */
    public abstract V compute(TimeSequenceIF<K,T> sequence, long from, long to);
    
    /**
     * Obtains a string representation of the feature.
     *
     * @return A string representing the feature.
     */
    @Override
    public String toString()
    {
        return this.getClass().getSimpleName();
    }
}
