/*
 * Computes summary statistics of a user's ratings, second offsets or day offsets by running
 * generated R code through RCaller. Each statistics method builds a script that defines seq and
 * loads the moments package. The script then assigns one my.* variable per requested statistic and
 * gathers them into a named list my.all. After running it, the method reads each value back by its
 * enum constant's name. The two addStat overloads must stay in step: one writes the R variable,
 * the other the list entry naming it. Results follow the order of the stats array, and the
 * overloads taking a user build the sequence from the model first.
 */
package es.elrezo.eps.ir.timeanalysis;

import es.elrezo.eps.ir.core.context.ContinuousTimeContext;
import es.elrezo.eps.ir.core.model.ModelIF;
import es.elrezo.eps.ir.core.util.ContextualModelUtils;

import com.github.rcaller.rStuff.RCaller;
import com.github.rcaller.rStuff.RCode;
import com.github.rcaller.exception.ParseException;

/**
 * Utilities for time analysis
 */
public class TimeUtils<U,I,C extends ContinuousTimeContext> {

    /**
     * Constant names double as the field names read back from R, so renaming one means changing
     * the matching addStat string.
     */
    public enum STATS {NUMBER, MAX, MIN, WIDTH, MEAN, MEDIAN, SD, SKEWNESS, KURTOSIS};
    
    /**
     * NUMBER is answered locally as the sequence length and adds nothing to the R script.
     */
    public double[] getRatingsStatistics(STATS[] stats, BasicTimeSequence ts){
        float[] seq = ts.getValuesSequence();
        RCaller caller=getRCaller();
        RCode code = new RCode();
        code.addFloatArray("seq", seq);
        code.addRCode("library('moments')");
        String statsString = new String();
        for(STATS stat:stats){
            code = addStat(code, stat);
            statsString = addStat(statsString, stat);
        }
        // Each list entry begins with ", ", which substring(2) drops; {NUMBER, MEAN, SD} yields
        // list(MEAN=my.mean, SD=my.sd). At least one statistic other than NUMBER is required,
        // since an empty string makes substring(2) throw.
        code.addRCode("my.all<-list("+statsString.substring(2)+")");
        caller.setRCode(code);
        // Runs Rscript and parses the named list, so each statistic can be fetched by name from
        // the parser.
        caller.runAndReturnResult("my.all");
        double[] results=new double[stats.length];
        int i=0;
        double[] statResults;
        for(STATS stat:stats){
            switch(stat){  //Special cases
                case NUMBER:
                    results[i++] = seq.length;
                break;
                default:
                    try {
                        // A statistic that cannot be read back becomes NaN instead of failing the
                        // whole call, and only the first element is kept.
                        statResults=caller.getParser().getAsDoubleArray(stat.toString());
                    } catch (ParseException e) {
                        statResults =new double[1];
                        statResults[0]=Double.NaN;
                    }
                    results[i++] = statResults[0];
                    break;
            }
        }
        return results;
    }
    
    /**
     * Builds the user's full sequence from the model, then delegates.
     */
    public double[] getRatingsStatistics(STATS[] stats, U user, ModelIF<U, I, C> model,  ContextualModelUtils<U, I, C> eModel){
        BasicTimeSequence ts = new BasicTimeSequence(user, model, eModel);
        return getRatingsStatistics(stats,ts);
    }
    
    /**
     * Same flow as the ratings version, over the whole-second offsets from the model minimum.
     */
    public double[] getTimestampsStatistics(STATS[] stats, BasicTimeSequence ts){
        int[] seq = ts.getIntTimestampsSequence();
        RCaller caller=getRCaller();
        RCode code = new RCode();
        code.addIntArray("seq", seq);
        code.addRCode("library('moments')");
        String statsString = new String();
        for(STATS stat:stats){
            code = addStat(code, stat);
            statsString = addStat(statsString, stat);
        }
        code.addRCode("my.all<-list("+statsString.substring(2)+")");
        caller.setRCode(code);
        caller.runAndReturnResult("my.all");
        double[] results=new double[stats.length];
        int i=0;
        double[] statResults;
        String[] stringStatResults;
        for(STATS stat:stats){
            switch(stat){
                case NUMBER:
                    results[i++] = seq.length;
                break;
                // WIDTH is read as text and parsed as a long. Text that is not an integer literal,
                // including the "NaN" set on a failed read, becomes NaN.
                case WIDTH: //Long
                    try {
                        stringStatResults=caller.getParser().getAsStringArray(stat.toString());
                    } catch (ParseException e) {
                        stringStatResults =new String[1];
                        stringStatResults[0]="NaN";
                    }
                    try{
                        results[i]=Long.parseLong(stringStatResults[0]);
                    }catch(NumberFormatException e){
                        results[i]=Double.NaN;
                    }
                    // The index advances on both branches so later results stay aligned with
                    // stats.
                    i++;
                break;
                default:
                    try {
                        statResults=caller.getParser().getAsDoubleArray(stat.toString());
                    } catch (ParseException e) {
                        statResults =new double[1];
                        statResults[0]=Double.NaN;
                    }
                    results[i++] = statResults[0];
                    break;
            }
        }
        return results;
    }
    
    public double[] getTimestampsStatistics(STATS[] stats, U user, ModelIF<U, I, C> model,  ContextualModelUtils<U, I, C> eModel){
        BasicTimeSequence ts = new BasicTimeSequence(user, model,eModel);
        return getTimestampsStatistics(stats,ts);
    }
    
    /**
     * Same flow as the timestamp version, over day numbers from the model minimum.
     */
    public double[] getDayTimestampsStatistics(STATS[] stats, BasicTimeSequence ts){
        int[] seq = ts.getDayTimestampsSequence();
        RCaller caller=getRCaller();
        RCode code = new RCode();
        code.addIntArray("seq", seq);
        code.addRCode("library('moments')");
        String statsString = new String();
        for(STATS stat:stats){
            code = addStat(code, stat);
            statsString = addStat(statsString, stat);
        }
        code.addRCode("my.all<-list("+statsString.substring(2)+")");
        caller.setRCode(code);
        caller.runAndReturnResult("my.all");
        double[] results=new double[stats.length];
        int i=0;
        double[] statResults;
        String[] stringStatResults;
        for(STATS stat:stats){
            switch(stat){
                case NUMBER:
                    results[i++] = seq.length;
                break;
                case WIDTH: //Long
                    try {
                        stringStatResults=caller.getParser().getAsStringArray(stat.toString());
                    } catch (ParseException e) {
                        stringStatResults =new String[1];
                        stringStatResults[0]="NaN";
                    }
                    try{
                        results[i]=Long.parseLong(stringStatResults[0]);
                    }catch(NumberFormatException e){
                        results[i]=Double.NaN;
                    }
                    i++;
                break;
                default:
                    try {
                        statResults=caller.getParser().getAsDoubleArray(stat.toString());
                    } catch (ParseException e) {
                        statResults =new double[1];
                        statResults[0]=Double.NaN;
                    }
                    results[i++] = statResults[0];
                    break;
            }
        }
        return results;
    }
    
    public double[] getDayTimestampsStatistics(STATS[] stats, U user, ModelIF<U, I, C> model,  ContextualModelUtils<U, I, C> eModel){
        BasicTimeSequence ts = new BasicTimeSequence(user, model,eModel);
        return getDayTimestampsStatistics(stats,ts);
    }
    
    /**
     * Appends the list entry for stat; NUMBER falls to default and adds nothing, matching the
     * RCode overload.
     */
    private String addStat(String string, STATS stat){
        switch(stat){
            case WIDTH:
                return string.concat(", WIDTH=my.width");
            case MAX:
                return string.concat(", MAX=my.max");
            case MIN:
                return string.concat(", MIN=my.min");
            case MEAN:
                return string.concat(", MEAN=my.mean");
            case MEDIAN:
                return string.concat(", MEDIAN=my.median");
            case SD:
                return string.concat(", SD=my.sd");
            case SKEWNESS:
                return string.concat(", SKEWNESS=my.skewness");
            case KURTOSIS:
                return string.concat(", KURTOSIS=my.kurtosis");
            default: 
                return string;
        }
    }
    
    /**
     * Adds the R assignment for stat over seq; skewness and kurtosis need the moments package
     * loaded earlier. WIDTH is the range, so max 40 and min 10 give 30.
     */
    private RCode addStat(RCode code, STATS stat){
        switch(stat){
            case WIDTH:
                code.addRCode("my.width<-(max(seq)-min(seq))");
            break;
            case MAX:
                code.addRCode("my.max<-max(seq)");
                break;
            case MIN:
                code.addRCode("my.min<-min(seq)");
                break;
            case MEAN:
                code.addRCode("my.mean<-mean(seq)");
            break;
            case MEDIAN:
                code.addRCode("my.median<-median(seq)");
            break;
            case SD:
                code.addRCode("my.sd<-sd(seq)");
            break;
            case SKEWNESS:
                code.addRCode("my.skewness<-skewness(seq)");
            break;
            case KURTOSIS:
                code.addRCode("my.kurtosis<-kurtosis(seq)");
            break;
            default:
                break;
        }
        return code;
    }
    
    
    /**
     * A fresh caller per request, pointed at a fixed Rscript path, with its code buffer emptied.
     */
    private RCaller getRCaller(){
        RCaller caller=new RCaller();
        caller.setRscriptExecutable("/usr/bin/Rscript");
        caller.cleanRCode();
        return caller;
    }
    
        
}
