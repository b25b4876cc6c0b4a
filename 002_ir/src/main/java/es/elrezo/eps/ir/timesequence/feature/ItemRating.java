/*
 * Looks up the sequence's user-item pair in the testing set and returns the value of that rating
 * as the feature; the time range is not used.
 */
package es.elrezo.eps.ir.timesequence.feature;

import es.elrezo.eps.ir.core.context.ContextIF;
import es.elrezo.eps.ir.core.model.ModelIF;
import es.elrezo.eps.ir.core.model.PreferenceIF;
import es.elrezo.eps.ir.timesequence.PredictionRatingsTimeSequence;
import es.elrezo.eps.ir.timesequence.TimeSequenceIF;

import java.util.Collection;

public class ItemRating<K,U,I,C extends ContextIF> extends TimeSequenceFeature<K,PreferenceIF<U,I,C>, Double> {

	ModelIF testingSet;
		
	public ItemRating(ModelIF testingSet){
		this.testingSet= testingSet;
	}
	
	public ItemRating(TIME time, ModelIF testingSet){
		this.time = time;
		this.testingSet = testingSet;
	}	
	
	@Override
	public Double compute(TimeSequenceIF<K,PreferenceIF<U,I,C>> sequence, long from, long to) {
		//we query for the rating in the testing set. There should be no more than 1
		
		Collection<PreferenceIF> prefs = testingSet.getPreferences(((PredictionRatingsTimeSequence)sequence).getUser(), ((PredictionRatingsTimeSequence)sequence).getItem());
		
		// More than one matching preference ends the program with exit status 1, so the first
		// element read below is the only one.
		if (prefs.size() > 1){
			System.err.println( "Repeated rating for user: " + ((PredictionRatingsTimeSequence)sequence).getUser() + ", item: " + ((PredictionRatingsTimeSequence)sequence).getItem());
			System.exit(1);
		}
		
		// An empty collection makes the index 0 access throw ArrayIndexOutOfBoundsException.
		return (double) ((PreferenceIF) prefs.toArray()[0]).getValue();
	}


	public String toString(){
		return this.getClass().getSimpleName();
	}
	
}
