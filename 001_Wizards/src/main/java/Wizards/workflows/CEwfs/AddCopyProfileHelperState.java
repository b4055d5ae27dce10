package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.Location.AddCopyProfileHelperScreen;

import com.velsanix.hatwrapper.HatWrapperException;
import com.velsanix.hatwrapper.collectionexchange.CEModule;
import com.velsanix.hatwrapper.profiles.LocationProfileInfo;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.util.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * The state called from the Add/Modify Location State to select a source substitution profile whose values 
 * will be used to populate the newly added substitution profile.
 * 
 */
public class AddCopyProfileHelperState extends StateObject {
	private int toLocation;
	private LocationProfileInfo sourceProfile;
	private AddCopyProfileHelperScreen screen;
	private Map usedProfiles;

	/**
	 * Constructor
	 * @param toLocation profile list ID for the new location destination
	 * @param usedProfiles the used profiles in the new location
	 */
	public AddCopyProfileHelperState(int toLocation, Map usedProfiles) {
		super();
		this.toLocation = toLocation;
		this.usedProfiles = usedProfiles;
	}
	
	/**
	 * Retrieve the selected source profile
	 * @return source location profile that was selected
	 */
	public LocationProfileInfo getSourceProfile() {
		return sourceProfile;
	}
	
	/**
	 * Gets the profiles of the given location whose material type is not yet
	 * used in the new location.
	 */
	public ArrayList getExtraProfileFrom(int fromLocation) {
		ArrayList extra = new ArrayList();
		try {
			// getProfilesList is expected to return an ArrayList; the cast fails otherwise.
			ArrayList profileList = CEModule.getLocationProfiles(stack).getProfilesList(fromLocation);
			
			for (Iterator i = profileList.iterator(); i.hasNext();) {
				LocationProfileInfo profile = (LocationProfileInfo)i.next();
				boolean hasIt = false;
				// The keys of usedProfiles are LocationProfileInfo objects; a profile counts as
				// extra only if no used key has the same material type.
				for (Iterator k = usedProfiles.keySet().iterator(); k.hasNext() && !hasIt;)
					hasIt = Utils.equals(((LocationProfileInfo)k.next()).getMaterialType(), profile.getMaterialType());
				if (!hasIt)
					extra.add(profile);
			}
		} catch (HatWrapperException e) {
			// On failure the profiles collected so far are returned, possibly none.
			displayErrorMessage(e.getMessage());
			e.printStackTrace();
		}
		
		return extra;
	}
	
    protected void startState() {
        addNextStep(10003, "$<nsbutton_ok:u>");
        setDefaultButton(10003);
        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDismissButton(10008);

		screen = new AddCopyProfileHelperScreen(toLocation);
		drawScreen(screen, true);
    }

    protected void handleUserAction(ActionObject action) {
    	switch (getActionType(action)) {
    		case ActionObject.ACTION_NEXT_STEP_BUTTON:
				switch (getNextStepActionId(action)) {
				case 10003 :
					// OK takes the screen's selection; Cancel leaves sourceProfile null so the
					// caller can tell that nothing was chosen.
					sourceProfile = screen.getSourceProfile();
					close();
					break;
				case 10008 :
					sourceProfile = null;
					close();
				}
				break;
    	}
    }
}
