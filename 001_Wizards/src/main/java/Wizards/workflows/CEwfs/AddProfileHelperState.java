/*
 * A helper state that lets the user pick a collection material type for a new location profile.
 * startState builds the candidate list and draws the screen with it. A type is left out when a key
 * of the given map already uses it, or when it has no categories. OK stores the screen's selection
 * and closes, and Cancel clears it and closes. The caller reads the result through getSelection
 * after the state closes.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.Location.AddProfileHelperScreen;

import com.velsanix.hatwrapper.HatWrapper;
import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.policies.CollectionMaterialCategoryPolicy;
import com.velsanix.hatwrapper.policies.CollectionMaterialType;
import com.velsanix.hatwrapper.policies.Policies;
import com.velsanix.hatwrapper.policies.Policy;
import com.velsanix.hatwrapper.profiles.LocationProfileInfo;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class AddProfileHelperState extends StateObject {
	private AddProfileHelperScreen screen;
	/**
	 * Only the keys are read; each is cast to LocationProfileInfo and compared by its material
	 * type name.
	 */
	private Map existingProfiles;
	/**
	 * Stays null until OK is pressed with a drawn screen; Cancel sets it back to null.
	 */
	private CollectionMaterialType selectedType = null;

	public AddProfileHelperState(Map existingProfiles) {
		super();
		this.existingProfiles = existingProfiles;
	}
	
	public CollectionMaterialType getSelection() {
		return selectedType;
	}
	
    protected void startState() {
    	try {
	        addNextStep(10003, "$<nsbutton_ok:u>");
	        setDefaultButton(10003);
	        addNextStep(10008, "$<nsbutton_cancel:u>");
	        setDismissButton(10008);
	        
	        // Filter out existing types
	        ArrayList resultTypes = new ArrayList();
	        Policies policies = HatWrapper.getPolicies(stack);
	        Policy collectionList = policies.getCollectionMaterialTypeList(true);
	        CollectionMaterialCategoryPolicy catPol = policies.getCollectionMaterialCategoryList(true);
	        for (Iterator i = collectionList.iterator(); i.hasNext();) {
	        	boolean found = false;
	        	CollectionMaterialType type = (CollectionMaterialType)i.next();
	        	for (Iterator k = existingProfiles.keySet().iterator(); k.hasNext() && !found;) {
	        		LocationProfileInfo item = (LocationProfileInfo)k.next();
	        		// Matching is by string: the profile's material type against the type's name.
	        		found = item.getMaterialType().equals(type.getName());
	        	}
	        	if (!found)
	        		// Does the material type have categories associated with it?
		        	found = catPol.getMaterialCategories(type).isEmpty();
	        	
	        	if (!found)
	        		resultTypes.add(type);
	        }
	        
			screen = new AddProfileHelperScreen(resultTypes);
			// If a HatWrapperException is thrown anywhere above, it is caught, no screen is drawn
			// and screen stays null.
			drawScreen(screen, true);
    	} catch (HatWrapperException e) {}
    }

    protected void handleUserAction(ActionObject action) {
    	switch (getActionType(action)) {
    		case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action)) {
				case 10003 :
					// Guards the case where startState never drew a screen, giving a null
					// selection.
					selectedType = (screen != null) ? screen.getSelection() : null;
					close();
					break;
				case 10008 :
					selectedType = null;
					close();
				}
				break;
    	}
    }
}
