package es.elrezo.eps.ir.timeanalysis;

import es.elrezo.eps.ir.core.context.ContinuousTimeContext;

import java.util.Map;

/**
 * This context can contain any freetext to be dumped along into the data output.
 */
public class InformativeContext extends ContinuousTimeContext{
    /**
     * The map is held by reference. Key order is imposed only when it is printed.
     */
    private Map<String, String> info;
    
    public InformativeContext(Map<String, String> info, Long time){
        super(time);
        this.info=info;
    }

    public Map<String, String> getInfo() {
        return info;
    }


    
     
}
