package es.elrezo.eps.ir.timeanalysis;

import es.elrezo.eps.ir.core.context.ContinuousTimeContextIF;

/**
 * Represents a preference of an user over an item at a given time. Order by timestamp.
 * @param <U> User type
 * @param <I> Item type
 */
public class BasicTimeSequenceElement<U, I, C extends ContinuousTimeContextIF> implements Comparable<BasicTimeSequenceElement<U, I, C>> {

    private U user;
    private I item;

    private float value;
    private long timestamp;
    private C iCtx;

    /**
     * Elements built this way have a null context, so getContext() and the extended printout
     * cannot use them.
     */
    public BasicTimeSequenceElement(U user, I item, float value, long timestamp) {
        this.user=user;
        this.item=item;
        this.value=value;
        this.timestamp=timestamp;
    }
    
    public BasicTimeSequenceElement(U user, I item, float value, C context) {
        this.user=user;
        this.item=item;
        this.value=value;
        this.timestamp=context.getTimestamp();
        this.iCtx=context;
    }
    
    /**
     * Orders by timestamp, then item, then user, so two elements compare equal only when all three
     * match. Items and users must be Comparable, or the casts throw ClassCastException.
     */
    @Override
    public int compareTo(BasicTimeSequenceElement<U,I,C> t) {
        int result;
        if(this.timestamp>t.getTimestamp())
            result=1;
        else if (this.timestamp==t.getTimestamp()){
            result=0;
        }
        else result=-1;
        //If timestamps are equal, consider the item
        if(result==0){
            result=((Comparable)this.item).compareTo(t.getItem());
        }
        //IF items are equal, consider the user
        if(result==0){
            result=((Comparable)this.user).compareTo(t.getUser());
        }
        return result;
    }

    public U getUser() {
        return user;
    }

    public I getItem() {
        return item;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public float getValue() {
        return value;
    }

    public C getContext() {
        return iCtx;
    }
    
    
}
