/*
 * Edits a hold map policy with lookups for library, item type and user profile, and requires four
 * fields before saving. Each lookup flushes the cached field it fills and then opens a child list.
 * errorChecking checks uf, ug, uh and ui in order and reports only the first gap.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayHoldMap;

import Wizards.workflows.Policywfs.print.HoldMapPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyHoldMapPolicy extends ModifyPolicy {
	public ModifyHoldMapPolicy(boolean writable) {
		super(writable);
	}
	
	protected void startState() {
		addButtons();
		addHelpers();
		drawScreen(new DisplayHoldMap(), writable);
		// Only ue, uf and ug are flushed here, and these are the three fields that the lookups
		// fill.
		flushCacheSimpleData("ue");
		flushCacheSimpleData("uf");
		flushCacheSimpleData("ug");
	}
	
	protected void addHelpers() {
		addActionHelper(118, "0itemtype", "$<item_type:c>");
		addActionHelper(117, "0userprofile", "$<P1218:c>");
		addActionHelper(102, "0librarypolicy", "$<library:u>");
	}
	
	protected void handleActionHelpers(ActionObject action) {
		switch (getNextStepActionId(action)) { 
			case 102	:
				flushCacheSimpleData("ue");
				startChildState(new ListLibraryPolicy());					
				break;						
			case 118 :
				// The item type lookup fills uf and the user profile lookup fills ug, so each
				// flushes its own field.
				flushCacheSimpleData("uf");
				startChildState(new ListItemTypePolicy());
				break;						
			case 117 :
				flushCacheSimpleData("ug");
				startChildState(new ListUserProfilePolicy());
				break;
			default						:
				break;
		}
	}
	
	protected boolean errorChecking() {
		// This check covers uf, ug, uh and ui in that order and does not test ue. For example, if
		// uh is the first missing field, MA becomes "$(22) : $<permission:u>".
		int error = 0;
		String message = null;
		
		if (missingRequiredSimpleData("uf"))  {
			error = 22;
			message = "$<item_type:u>";
		}
		
		if ((error == 0) && missingRequiredSimpleData("ug"))  {
			error = 22;
			message = "$<P1218:u>";
		}
		
		if ((error == 0) && missingRequiredSimpleData("uh"))  {
			error = 22;
			message = "$<permission:u>";
		}
		
		if ((error == 0) && missingRequiredSimpleData("ui"))  {
			error = 22;
			message = "$<priority:u>";
		}
		
		if (error > 0) {
			setSimpleData("MA", "$(" + error + ") : " + message);
		}
		
		return (error == 0);
	}
	
	public boolean isSupported() {
		return true;
	}
    
    public VelsanixScreenPrintTemplate getPrintTemplate() {
    	// A new template is built on each call, as in the other policy states.
    	return new HoldMapPrintTemplate();
    }
}
