/*
 * Holds one user's preferences in a list kept in ascending order by timestamp, then item, then
 * user, and turns that list into rating arrays, timestamp arrays and tab-separated text. The model
 * constructor loads all of the user's preferences and sorts them once. The add methods then insert
 * single entries at their sorted position by binary search, which relies on the list already being
 * sorted. Every output walks the same list in order, so the parallel arrays line up index by
 * index.
 */
package es.elrezo.eps.ir.timeanalysis;

import es.elrezo.eps.ir.core.context.ContinuousTimeContextIF;
import es.elrezo.eps.ir.core.model.ModelIF;
import es.elrezo.eps.ir.core.model.PreferenceIF;
import es.elrezo.eps.ir.core.util.ContextualModelUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Represents a sequence of preferences ordered by timestamp
 * @param <U> User type
 * @param <I> Item type
 */
public class BasicTimeSequence<U, I, C extends ContinuousTimeContextIF>
{
    private final U user;
    private final List<BasicTimeSequenceElement<U, I, C>> list;
    /**
     * Bounds come from the whole contextual model, not from this sequence's entries; minTimestamp
     * is the zero point of the relative second and day sequences.
     */
    private final Long minTimestamp;
    private final Long maxTimestamp;

    public BasicTimeSequence(U user,  ContextualModelUtils<U, I, C> eModel)
    {
        this.user = user;
        this.list = new ArrayList<>();
        minTimestamp=eModel.getMinDate().getTime();
        maxTimestamp=eModel.getMaxDate().getTime();
    }
    
    public BasicTimeSequence(U user, ModelIF<U, I, C> model,  ContextualModelUtils<U, I, C> eModel)
    {
        this.user = user;
        this.list = new ArrayList<>();
        // A null result leaves the sequence empty. Entries are appended unsorted and ordered once
        // by compareTo, so duplicates are kept here, unlike in the add methods.
        Collection<? extends PreferenceIF<U, I, C>> prefs = model.getPreferencesFromUser(user);
        if(prefs!=null) {
            for(PreferenceIF<U, I, C> pref: prefs){
                BasicTimeSequenceElement tse = new BasicTimeSequenceElement(pref.getUser(), pref.getItem(), pref.getValue().floatValue(), pref.getContext());
                list.add(tse);   
            }
            Collections.sort(list);
        }
        minTimestamp=eModel.getMinDate().getTime();
        maxTimestamp=eModel.getMaxDate().getTime();
    }
    
    /**
     * Inserts every preference the model holds for the given user and item. The user argument, not
     * the sequence's own user, selects them.
     */
    public void addElement(U user, I item, ModelIF<U, I, C> model){
        Collection<? extends PreferenceIF<U, I, C>> prefs = model.getPreferences(user, item);
        if(prefs!=null) {
            for(PreferenceIF<U, I, C> pref: prefs){
                 BasicTimeSequenceElement<U, I, C> tse = new BasicTimeSequenceElement(pref.getUser(), pref.getItem(), pref.getValue().floatValue(), pref.getContext());
                 //Order
                 int pos = Collections.binarySearch(list, tse);
                 if (pos < 0) {
                        list.add(-pos-1,tse);
                    } else {
                        System.err.println("Duplicated entry in time sequence:"+tse);
                        System.exit(1);
                    } 
            }
        }
    }
    
    /**
     * Same ordered insertion for one value; the timestamp is read from context, so context must
     * not be null.
     */
    public void AddElement(U user, I item, float value, C context){
        BasicTimeSequenceElement<U, I, C> tse = new BasicTimeSequenceElement(user, item, value, context);
        //Order
        int pos = Collections.binarySearch(list, tse);
        if (pos < 0) {
            list.add(-pos - 1, tse);
        } else {
            System.err.println("Duplicated entry in time sequence:" + tse);
            System.exit(1);
        }
    }
    
    /**
     * Ratings in list order, so index k matches index k of the timestamp arrays.
     */
    public float[] getValuesSequence(){
        float[] seq = new float[list.size()];
        int i=0;
        for(BasicTimeSequenceElement<U, I, C> tse:list){
            seq[i++] = tse.getValue();
        }
        return seq;
    }
    
    public long[] getTimestampsSequence(){
        long[] seq = new long[list.size()];
        int i=0;
        for(BasicTimeSequenceElement<U, I, C> tse:list){
            seq[i++] = tse.getTimestamp();
        }
        return seq;
    }
    
    /**
     * Offset from the model minimum divided by 1000 with integer division; a difference of 90,500
     * gives 90.
     */
    public int[] getIntTimestampsSequence(){
        int[] seq = new int[list.size()];
        int i=0;
        Long intTimestamp;
        for(BasicTimeSequenceElement<U, I, C> tse:list){
            intTimestamp = (tse.getTimestamp()- minTimestamp)/1000;
            seq[i++] = intTimestamp.intValue();
        }
        return seq;
    }
    
    /**
     * Day number: the same divided offset, integer-divided by 86400. An offset of 200,000 gives 2,
     * since 172,800 ≤ 200,000 < 259,200.
     */
    public int[] getDayTimestampsSequence(){
        int[] seq = new int[list.size()];
        int daySeconds=86400;
        int i=0;
        Long intTimestamp;
        for(BasicTimeSequenceElement<U, I, C> tse:list){
            intTimestamp = (tse.getTimestamp()- minTimestamp)/1000;
            seq[i++] = intTimestamp.intValue()/daySeconds;
        }
        return seq;
    }

    /**
     * Returns the internal list itself, so reordering it breaks the binary-search insertion.
     */
    public List<BasicTimeSequenceElement<U, I, C>> getSequence() {
        return list;
    }
    
    @Override
    public String toString(){
        return getTitleString()+getSequenceString("ND");
    }
    
    /**
     * Get the title of the sequence
     * @return string with the titles for "item" "rating" "timestamp"
     */
    public static String getTitleString(){
        return "item\trating\ttimestamp";
    }
    
    public static String getTitleStringWithUser(){
        return "user\titem\trating\ttimestamp";
    }
    
    public static String getExtendedTitleStringWithUser(){
        return "user\titem\trating\ttimestamp\tsimilarity";
    }
    
    /**
     * One row per entry, each preceded by the line separator: item, rating, timestamp divided by
     * 1000, then type.
     */
    public String getSequenceString(String type){
        StringBuilder seq = new StringBuilder();
        String newline=System.getProperty("line.separator");
        for(BasicTimeSequenceElement<U ,I, C> tse:list){
            seq.append(newline).append(tse.getItem()).append("\t").append(tse.getValue()).append("\t").append(tse.getTimestamp()/1000).append("\t").append(type);
        }
        return seq.toString();
    }
    
    public String getSequenceStringWithUser(String prefix, String suffix){
        StringBuilder seq = new StringBuilder();
        String newline=System.getProperty("line.separator");
        for(BasicTimeSequenceElement<U ,I, C> tse:list){
            seq.append(newline).append(prefix).append(tse.getUser()).append("\t").append(tse.getItem()).append("\t").append(tse.getValue()).append("\t").append(tse.getTimestamp()/1000).append(suffix);
        }
        return seq.toString();
    }
    
    public String getExtendedSequenceStringWithUser(String prefix, String suffix){
        StringBuilder seq = new StringBuilder();
        String newline=System.getProperty("line.separator");
        for(BasicTimeSequenceElement<U ,I, C> tse:list){
            // Every entry's context must be an InformativeContext, or this cast throws.
            Map<String, String> contextData = ((InformativeContext) tse.getContext()).getInfo();
            StringBuilder contextDataString = new StringBuilder();
            List <String> dataNames = new ArrayList(contextData.keySet());
            // Keys are sorted so the extra columns come in the same order for entries with the
            // same keys.
            Collections.sort(dataNames);
            for(String dataName:dataNames){
                contextDataString.append("\t").append(contextData.get(dataName));
            }
            seq.append(newline).append(prefix).append(tse.getUser()).append("\t").append(tse.getItem()).append("\t").append(tse.getValue()).append("\t").append(tse.getTimestamp()/1000).append(contextDataString.toString()).append(suffix);
        }
        return seq.toString();
    }
}
