/*
 * Edits a hold fee policy on a screen with lookups for the library and the user profile, and
 * checks four required fields before saving. Each lookup clears the cached value of the field it
 * fills and then opens a child list. errorChecking reports only the first missing field.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayHoldFee;

import Wizards.workflows.Policywfs.print.HoldFeePrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.ActionObject;

public class ModifyHoldFeePolicy extends ModifyPolicy {
	public ModifyHoldFeePolicy(boolean writable) {
		super(writable);
	}
	
	protected void startState() {
		addButtons();
		addHelpers();
		drawScreen(new DisplayHoldFee(), writable);
		// The four cached field values are flushed after drawing, so that the next read takes
		// fresh values.
		flushCacheSimpleData("ue");
		flushCacheSimpleData("uf");
		flushCacheSimpleData("ug");
		flushCacheSimpleData("uh");
	}
	
	protected void addHelpers() {
		addActionHelper(117, "0userprofile", "$<P1218:c>");
		addActionHelper(102, "0librarypolicy", "$<library:u>");
	}
	
	protected void handleActionHelpers(ActionObject action) {
		switch (getNextStepActionId(action)) { 
			case 102	:
				// The cache for ue is flushed before the library list opens, so that the value
				// picked in the child is read fresh.
				flushCacheSimpleData("ue");
				startChildState(new ListLibraryPolicy());					
				break;						
			case 117 :
				flushCacheSimpleData("uf");
				startChildState(new ListUserProfilePolicy());
				break;
			default						:
				break;
		}
	}
	
	protected boolean errorChecking() {
		// Fields are checked in the order ue, uf, ug, uh, and the first missing one decides the
		// message. For example, if ue is present but uf is missing, MA becomes "$(22) :
		// $<P1218:u>".
		int error = 0;
		String message = null;
		
		if (missingRequiredSimpleData("ue"))  {
			error = 22;
			message = "$<library:u>";
		}
		
		if ((error == 0) && missingRequiredSimpleData("uf"))  {
			error = 22;
			message = "$<P1218:u>";
		}
		
		if ((error == 0) && missingRequiredSimpleData("ug"))  {
			error = 22;
			message = "$<self_service_fee:u>";
		}
		
		if ((error == 0) && missingRequiredSimpleData("uh"))  {
			error = 22;
			message = "$<staff_assisted_fee:u>";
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
    	return new HoldFeePrintTemplate();
    }
}
