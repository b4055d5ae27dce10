/*
 * Runs a wizard state that edits an existing exchange library, creates a new one from a template,
 * or duplicates one (optionally with its profiles), along with the library's location profiles.
 * One of three static factories fixes which of location, template and copyLocation is set.
 * startState then builds the profile model and an info model chosen from those fields, adds the
 * location tab and, for a non-HQ library, a profile tab, and registers helpers that properties
 * switch on. handleUserAction routes folder changes, helper clicks and next-step buttons. Helper
 * sub-states report back through remapWindow, which folds their result into the models. Saving
 * writes the location first and then the profiles, and isSaved drives which buttons are enabled.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ModifyLocationPropertyScreen;
import Screens.workflows.CEwfs.ModifyLocationScreen;

import Wizards.workflows.CEwfs.Location.ModifyLocationInfoModel;
import Wizards.workflows.CEwfs.Location.ModifyLocationProfileModel;

import com.velsanix.hatwrapper.exchangelibrary.ExchangeLibrary;
import com.velsanix.hatwrapper.profiles.LocationProfileInfo;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class ModifyLocationState extends StateObject {
	// special key value for new record
	public static final int NEW_LOCATION = -1;
	/**
	 * -1 sentinels meaning no template and no copy source; createButtons compares copyLocation
	 * against the literal -1, which matches NO_COPY_LOCATION.
	 */
	private static final int NO_TEMPLATE = -1;
	private static final int NO_COPY_LOCATION = -1;
    /**
     * Codes kept in calledFromWiz that getContext maps to its context strings; PROFLOCWIZ is never
     * passed in by a factory and is only forced by the constructor.
     */
    private static final int MODIFYLOCWIZ = 1;
    private static final int COPYLOCWIZ = 2;
    private static final int NEWLOCWIZ = 3;
    private static final int PROFLOCWIZ = 4;
    private static final String WIZMODIFY = "Modify Exchange Library Wizard";
    private static final String WIZCOPY = "Duplicate Exchange Library Wizard";
    private static final String WIZNEW = "Add Exchange Library Wizard";
    private static final String PROFMODIFY = "Modify Exchange Profile Wizard";
	
	/**
	 * Folder ids used by addFolder, setTopTab, refreshHelpers and verifyActivatedLibrary;
	 * createEditLocationState also takes one of them as the start tab.
	 */
	public static final int LOCATION_TAB = 10;
	public static final int PROFILE_TAB = 11;
	
	/**
	 * Helper action ids; handleUserAction switches on them, and refreshHelpers sets each one's
	 * editability.
	 */
	private static final int ADD_PROFILE_HELPER = 1;
	private static final int REMOVE_PROFILE_HELPER = 2;
	private static final int ADD_DUPLICATE_PROFILE_HELPER = 3;
	private static final int CHANGE_TEMPLATE_HELPER = 4;
	private static final int AFFILIATE_LOCATION_HELPER = 5;
	private static final int DISAFFILIATE_LOCATION_HELPER = 6;
	
	// the screen
	private ModifyLocationScreen screen;
	
	// the location id of the location being edited/new
	private int location;
	/**
	 * Key of the library being duplicated, or NO_COPY_LOCATION; template is the template key for a
	 * new library, or NO_TEMPLATE.
	 */
	private int copyLocation;
	private int template;
	
	// the default screen tab
	private int startTab;
	
	// the ModifyModel
	private ModifyLocationProfileModel profileModel;
	
	// the selected profile
	private LocationProfileInfo selectedProfile = null;
	
	// the ModifyInfoModel
	private ModifyLocationInfoModel locInfoModel;
	
	// the window preferences
	private boolean useWholeNumber = true;
	private boolean allowInPlaceEdit = false;
	private boolean copyProfiles = false;
	private String viewDiffAs;
	/**
	 * Makes sure verifyActivatedLibrary shows its warning at most once for the life of this state.
	 */
	private boolean warnedActive = false;
	private boolean yesToAll = false;
	/**
	 * Becomes true only after a save succeeds; updateButtons reads it together with location.
	 */
	private boolean isSaved = false;
	private int calledFromWiz;
	
	/**
	 * The constructor is private, so the factories are the only way in. A PROFILE_TAB start
	 * overrides callingWizard: createEditLocationState(7, PROFILE_TAB) gives calledFromWiz =
	 * PROFLOCWIZ, which getContext handles in its default branch.
	 */
	private ModifyLocationState(int ids, int template, int copyloc, 
			boolean copiedProfiles, int topTab, int callingWizard) {
		this.location = ids;
		this.template = template;
		this.copyLocation = copyloc;
		copyProfiles = copiedProfiles;
		startTab = topTab;
		if (topTab == PROFILE_TAB)
			calledFromWiz = PROFLOCWIZ;
		else
			calledFromWiz = callingWizard;
	}
	
	/**
	 * A copy starts as NEW_LOCATION; the real key is assigned after the first successful save.
	 */
	public static ModifyLocationState createCopyLocationState(int copyloc, boolean copyProfiles) {
		return new ModifyLocationState(NEW_LOCATION, NO_TEMPLATE, copyloc, copyProfiles, LOCATION_TAB, COPYLOCWIZ);
	}
	
	public static ModifyLocationState createNewLocationState(int template) {
		return new ModifyLocationState(NEW_LOCATION, template, NO_COPY_LOCATION, false, LOCATION_TAB, NEWLOCWIZ);
	}
	
	/**
	 * Only this factory passes a caller-chosen start tab; the other two always open on
	 * LOCATION_TAB.
	 */
	public static ModifyLocationState createEditLocationState(int library, int startTab) {
		return new ModifyLocationState(library, NO_TEMPLATE, NO_COPY_LOCATION, false, startTab, MODIFYLOCWIZ);
	}
	
	/**
	 * Buttons depend only on constructor fields, so they come first. The profile model is built
	 * before the info model because the copy branch calls profileModel.copyProfiles.
	 */
	protected void startState() {
		createButtons();
	
		// create the model
		profileModel = new ModifyLocationProfileModel(this);
		
		// create the location model
		if (template == NO_TEMPLATE) 
		{
			// A template takes precedence; without one, a copy source gives the copy model, and
			// otherwise the existing location is edited. No factory sets both template and
			// copyLocation.
			if (copyLocation == NO_COPY_LOCATION)
				locInfoModel = ModifyLocationInfoModel.createEditLocationInfoModel(stack, location);
			else 
			{
				locInfoModel = ModifyLocationInfoModel.createCopyLocationInfoModel(stack, copyLocation);
				if (copyProfiles)
					profileModel.copyProfiles(copyLocation);
			}
		}
		else
			locInfoModel = ModifyLocationInfoModel.createNewLocationInfoModel(stack, template);
		
		// create the button folder and library tab
		boolean libIsHq = libIsHq(false);
		// libIsHq is evaluated only after locInfoModel exists, because it returns false while that
		// model is null; it is also always false for NEW_LOCATION, so new and copied libraries
		// always get both tabs.
		addFolder(LOCATION_TAB, "$<exchange_library:u>");
		
		// create the profile tabs
		if (!libIsHq) 
		{
			addFolder(PROFILE_TAB, "$<ce_profiles:u>");
			setTopTab(startTab);
		}
		else 
		{
			// an HQ library only has the location tab
			setTopTab(LOCATION_TAB);
		}
		
		// add the helpers
		if (Clib.strEqual(getProperty("PROP_NEW_PROFILE_H"), "Y") && !libIsHq)
			addActionHelper(ADD_PROFILE_HELPER, "0profileaddce", "$<add_new_profile>");
		if (Clib.strEqual(getProperty("PROP_REMOVE_PROFILE_H"), "Y") && !libIsHq)
			addActionHelper(REMOVE_PROFILE_HELPER, "0profiledelce", "$<remove_profile>");
		if (Clib.strEqual(getProperty("PROP_COPY_PROFILE_H"), "Y") && !libIsHq)
			addActionHelper(ADD_DUPLICATE_PROFILE_HELPER, "0profilecopyce", "$<add_copy_profile>");
		// Unlike the three profile helpers, the template, affiliate and disaffiliate helpers are
		// added even for an HQ library.
		if (Clib.strEqual(getProperty("PROP_CHANGE_LIB_PROFILE_H"), "Y"))
			addActionHelper(CHANGE_TEMPLATE_HELPER, "0TemplateChange", "$<change_exlibrary_template>");
		if (Clib.strEqual(getProperty("PROP_AFFILIATE_LIB_H"), "Y"))
			addActionHelper(AFFILIATE_LOCATION_HELPER, "0affiliatece", "$<affiliate_exlibrary>");
		if (Clib.strEqual(getProperty("PROP_DISAFFILIATE_LIB_H"), "Y"))
			addActionHelper(DISAFFILIATE_LOCATION_HELPER, "0disaffiliatece", "$<disaffiliate_exlibrary>");
		
		// get the window preferences
		String dec = getProperty("PROP_MODIFY_LOCATION_PROFILE_VIEW_DECIMALS");
		// A missing property gives false, "1" gives false, and any other value gives true; for
		// example "0" enables whole numbers.
		this.useWholeNumber = (dec == null ? false : !dec.equals("1"));
		String allowInPlace = getProperty("PROP_MODIFY_LOCATION_PROFILE_EDIT_IN_PLACE");
		// In-place editing is on only when the property is exactly "1"; a missing property leaves
		// it off.
		this.allowInPlaceEdit = (allowInPlace == null ? false : allowInPlace.equals("1"));
		this.viewDiffAs = getProperty("PROP_MODIFY_LOCATION_PROFILE_VIEW_DIFF_AS");
		// Falls back to ModifyLocationPropertyScreen.VALUE when the property is absent.
		if (viewDiffAs == null)
			viewDiffAs = ModifyLocationPropertyScreen.VALUE;
		
		// create screen and draw
		setScreenTitle(locInfoModel.getExchangeLibrary().getName());
		screen = new ModifyLocationScreen();
		// refreshHelpers and verifyActivatedLibrary run after drawing and need both models in
		// place.
		drawScreen (screen, true);
		if (!libIsHq) 
		{
			// An HQ library uses LOCATION_TAB here because startTab may name the profile tab,
			// which was never added.
			refreshHelpers(startTab);
			verifyActivatedLibrary(startTab);
		}
		else
		{
			refreshHelpers(LOCATION_TAB);
			verifyActivatedLibrary(LOCATION_TAB);
		}
	}
	
	/**
	 * Copy and new modes map to fixed strings. Edit and profile modes pick by the current top tab,
	 * so the result follows the user's folder changes; for example, PROFLOCWIZ with the location
	 * tab on top gives WIZMODIFY.
	 */
	public String getContext() {
		String myContext = null;
		
	    switch (calledFromWiz) {
	    case COPYLOCWIZ:
	        myContext = WIZCOPY;
		    break;
	    case NEWLOCWIZ:
	        myContext = WIZNEW;
	        break;
	    default:
	        if (getTopTab() == LOCATION_TAB) 
	        	myContext = WIZMODIFY;
	        else
	        	myContext = PROFMODIFY;
	    }
	    return myContext;
	}
	
	protected void handleUserAction(ActionObject action) {
		switch (getActionType(action)) {
			 // ------------- Act on Folder change
			case ActionObject.ACTION_FOLDER: {
				// Switches the folder, enables only that tab's helpers, and shows the
				// active-library warning if the profile tab was chosen.
				changeFolder(getFolderActionId(action));
				refreshHelpers(getFolderActionId(action));
				verifyActivatedLibrary(getFolderActionId(action));
				break;
			 }
			 // ------------- Act on helper click
			 case ActionObject.ACTION_ACTION_HELPER: {
				 switch (getHelperActionId(action)) {
				 	case ADD_PROFILE_HELPER:
				 		startActionHelper(new AddProfileHelperState(this.profileModel.getLocationProfileInfos()));
				 		break;
				 	case REMOVE_PROFILE_HELPER:
				 		// Removal happens only on a yes answer. The panel's current index is read
				 		// before removal, and setCurrentProfileIndex then supplies the new
				 		// selection.
				 		if (displayYesNoMessage("$(17592)").equals("$<yes:u>")) {
				 			profileModel.removeProfile(screen.getProfilesPanel().getCurrentProfileIndex());
							selectedProfile = screen.getProfilesPanel().setCurrentProfileIndex();
							refreshScreen();
							refreshHelpers(PROFILE_TAB);
						}
				 		break;
				 	case ADD_DUPLICATE_PROFILE_HELPER:
				 		startActionHelper(new AddCopyProfileHelperState(this.location, this.profileModel.getLocationProfileInfos()));
				 		break;
				 	case CHANGE_TEMPLATE_HELPER:
				 		// prompt user to accept changes first
				 		String verify = "$<yes:u>";
				 		
				 		// updateFields pushes panel edits into the model so that isModified sees
				 		// unsaved changes; an unmodified model skips the prompt and goes straight
				 		// ahead.
				 		screen.getLocationPanel().updateFields();
				 		if (locInfoModel.isModified())
				 			verify = displayYesNoMessage("$(18018)");
				 		
				 		if (verify.equals("$<yes:u>"))
				 			startActionHelper(new SelectWorkformState(3, locInfoModel.getExchangeLibrary().getWorkformKey()));
				 		break;
				 	case AFFILIATE_LOCATION_HELPER:
				 		// prompt user to accept changes first
				 		String verifyA = "$<yes:u>";
				 		
				 		screen.getLocationPanel().updateFields();
				 		if (locInfoModel.isModified())
				 			verifyA = displayYesNoMessage("$(18018)");
				 		// Two confirmations in sequence; the second is asked only if the first, or
				 		// the skipped first, yields yes.
				 		if (verifyA.equals("$<yes:u>"))
				 			verifyA = displayYesNoMessage("$(18019)");
				 		if (verifyA.equals("$<yes:u>"))
				 		{
							// carry out the affiliation
							locInfoModel.affiliateLocation();
							// The panel is reset and the helpers are re-evaluated so they match
							// the model after the change.
							screen.resetLocationPanel();
							refreshHelpers(LOCATION_TAB);
							refreshScreen();
				 		}
				 		break;
				 	case DISAFFILIATE_LOCATION_HELPER:
				 		// prompt user to accept changes first
				 		String verifyD = "$<yes:u>";
				 		
				 		screen.getLocationPanel().updateFields();
				 		if (locInfoModel.isModified())
				 			verifyD = displayYesNoMessage("$(18018)");
				 		if (verifyD.equals("$<yes:u>"))
				 			verifyD = displayYesNoMessage("$(18020)");
				 		if (verifyD.equals("$<yes:u>"))
				 		{
							// carry out the disaffiliation
							locInfoModel.disaffiliateLocation();
							screen.resetLocationPanel();
							refreshHelpers(LOCATION_TAB);
							refreshScreen();
				 		}
				 		break;
				 }
				 break;
			 }
			 // ------------- Act on Button click
			 case ActionObject.ACTION_NEXT_STEP_BUTTON: {
				 switch (getNextStepActionId(action)) {
				 	// All four save-style button ids share one path; only the labels registered in
				 	// createButtons differ.
				 	case 10001:
				 	case 10002:
				 	case 10005:
				 	case 10004:
				 	{
				 		// After the location saves, a new library takes its key from the model, so
				 		// later profile adds and updateButtons see a real key rather than
				 		// NEW_LOCATION.
				 		if (saveLocation()) {
				 			// set the ID of the added library
							if (location == NEW_LOCATION)
								location = locInfoModel.getExchangeLibrary().getKey();
							// save the profile data
							if (!libIsHq(false)) 
							{
								// For a non-HQ library, isSaved is set only when the profile save
								// also succeeds; a failed profile save leaves the add buttons
								// enabled.
								if (profileModel.save()) 
								{
									isSaved = true;
									updateButtons();
								}
							}
							else
							{
								// An HQ library has no profiles to save, so it only warns if the
								// profile tab is on top and then counts as saved.
								if (getTopTab() == PROFILE_TAB)
									displayWarningMessage("$(19428)");
								isSaved = true;
								updateButtons();
							}
				 		}
				 		break;
				 	}
					// 10009 is also registered as the dismiss button in createButtons.
					case 10009: {
				 		close();
						break;
				 	}
				 }
				 break;
			 }	
		}
	}
	
	/**
	 * Returns false for a new location or before locInfoModel is built. With showMsg set, it also
	 * shows the HQ warning; every call shown passes false.
	 */
	private boolean libIsHq(boolean showMsg)
	{
		boolean ret = false;
		if (location != NEW_LOCATION && locInfoModel != null)
		{
			if (locInfoModel.getExchangeLibrary().isLibraryHq()) 
			{
				ret = true;
				if (showMsg)
					displayWarningMessage("$(19428)");
			}
		}
		return ret;
	}
	
	/**
	 * Warns only on the profile tab, when some user has the library active, and only the first
	 * time.
	 */
	private void verifyActivatedLibrary(int topTab) {
		if (topTab == PROFILE_TAB)
 		{
			if (locInfoModel.someoneHasActive() && warnedActive == false)
			{
				warnedActive = true;
				displayWarningMessage("$(18054)");
			}
 		}
	}
	
	/**
	 * Each helper is enabled only on its own tab; remove also needs at least one profile, and the
	 * location helpers also need the info model's permission. Helpers never added are still passed
	 * here.
	 */
	private void refreshHelpers(int currentTab) {
		setHelperEditable(ADD_PROFILE_HELPER, currentTab == ModifyLocationState.PROFILE_TAB);
		setHelperEditable(REMOVE_PROFILE_HELPER, currentTab == ModifyLocationState.PROFILE_TAB && profileModel.hasProfiles());
		setHelperEditable(ADD_DUPLICATE_PROFILE_HELPER, currentTab == ModifyLocationState.PROFILE_TAB);
		setHelperEditable(CHANGE_TEMPLATE_HELPER, currentTab == ModifyLocationState.LOCATION_TAB && locInfoModel.canChangeTemplate());
		setHelperEditable(AFFILIATE_LOCATION_HELPER, currentTab == ModifyLocationState.LOCATION_TAB && locInfoModel.canAffiliate());
		setHelperEditable(DISAFFILIATE_LOCATION_HELPER, currentTab == ModifyLocationState.LOCATION_TAB && locInfoModel.canDisaffiliate());
	}
	
	/**
	 * A helper result is used only if it holds one; a null selection, null source profile or
	 * workform -1 leaves everything unchanged. super.remapWindow runs in every case.
	 */
	public void remapWindow() {
		StateObject returnedFromState = getReturnedFromState();
		// logic to evaluate remapping
		if (returnedFromState != null && returnedFromState instanceof AddProfileHelperState && ((AddProfileHelperState)returnedFromState).getSelection() != null) {
			// add a new profile
			int population = 0;
			// Population stays 0 when the model has no library object.
			ExchangeLibrary libObject = locInfoModel.getExchangeLibrary();
			if (libObject != null)
				population = libObject.getPopulation();
			selectedProfile = profileModel.addNewProfile(location, population, ((AddProfileHelperState)returnedFromState).getSelection());
			refreshHelpers(PROFILE_TAB);
		}
		else if (returnedFromState != null && returnedFromState instanceof AddCopyProfileHelperState && ((AddCopyProfileHelperState)returnedFromState).getSourceProfile() != null) {
			// add a copy profile
			selectedProfile = profileModel.addCopyProfile(location, ((AddCopyProfileHelperState)returnedFromState).getSourceProfile());
			refreshHelpers(PROFILE_TAB);
		}
		else if (returnedFromState != null && returnedFromState instanceof SelectWorkformState && ((SelectWorkformState)returnedFromState).getSelectedWorkform() != -1) {
			// change template
			int exchangeLibraryId = locInfoModel.getExchangeLibrary().getKey();
			int workform = ((SelectWorkformState)returnedFromState).getSelectedWorkform();
			// Changing the template replaces locInfoModel with one built from the library key and
			// the chosen workform, then resets the panel so it shows the new model.
			locInfoModel = ModifyLocationInfoModel.createNewWorkformLocationInfoModel(stack, exchangeLibraryId, workform);
			screen.resetLocationPanel();
		}
		super.remapWindow();
	}
	
	public ModifyLocationProfileModel getProfileModel() {
		return profileModel;
	}
	
	public ModifyLocationInfoModel getLocInfoModel() {
		return locInfoModel;
	}
	
	/**
	 * Appends " : " to the wizard title, or returns an empty string when there is none.
	 */
	public String getTitle() {
		String wizTitle = wizard.getWizardTitle();
		if (wizTitle != null)
			return wizTitle + " : ";
		else
			return "";
	}
	
	public String displayYesNoMessage (String msg) {
		return super.displayYesNoMessage(msg);
	}
	
	public void displayErrorMessage (String msg) {
		super.displayErrorMessage(msg);
	}

	public LocationProfileInfo getSelectedProfile() {
		return selectedProfile;
	}

	public void setSelectedProfile(LocationProfileInfo info) {
		selectedProfile = info;
	}

	public int getLocation() {
		return location;
	}

	/**
	 * With no location panel there is nothing to save, so it returns true. If updateModel rejects
	 * the input it returns false with no message; a failed model save shows an error.
	 */
	public boolean saveLocation() {
		boolean ret = false;
		if (screen.getLocationPanel() != null)
		{
			if (screen.getLocationPanel().updateModel()) 
			{
				ret = locInfoModel.save();
    			if (! ret) 
    				displayErrorMessage("$(17989)");
			}
		}
		else
			ret = true;
		return ret;
	}

	/**
	 * Selects the profile folder in the folder control, switches to it, and then lets the profiles
	 * panel select testLoc.
	 */
	public void switchToProfile(LocationProfileInfo testLoc) {
		folders.setSelectedIndex(folders.getIndexById(PROFILE_TAB));
	    changeFolder(PROFILE_TAB);
		// switch to the target profile within the profiles panel 
	    screen.getProfilesPanel().switchToProfile(testLoc);
	}

	public boolean isAllowInPlaceEdit() {
		return allowInPlaceEdit;
	}

	public boolean isUseWholeNumber() {
		return useWholeNumber;
	}
	
	public String getViewDiffAs() {
		return viewDiffAs;
	}

	public boolean isYesToAll() {
		return yesToAll;
	}

	public void setYesToAll(boolean b) {
		yesToAll = b;
	}
	
	/**
	 * Copy mode and new mode get an add button plus save. Edit mode gets a single save button:
	 * 10005 when it starts on the location tab, 10002 otherwise. Close is always added and is the
	 * dismiss button.
	 */
	private void createButtons() {
		if (copyLocation != -1) {
			addNextStep(10001, "$<copy_location>");
			addNextStep(10002, "$<nsbutton_save:u>");
			addNextStep(10009, "$<nsbutton_close:u>");
		}
		else if (location == ModifyLocationState.NEW_LOCATION) {
			addNextStep(10004, "$<add_location>");
			addNextStep(10002, "$<nsbutton_save:u>");
			addNextStep(10009, "$<nsbutton_close:u>");
		}
		else {
			if (startTab == ModifyLocationState.LOCATION_TAB)
				addNextStep(10005, "$<manage_location>");
			else
				addNextStep(10002, "$<nsbutton_save:u>");
			addNextStep(10009, "$<nsbutton_close:u>");
		}
		setDismissButton(10009);
		updateButtons();
	}
	
	/**
	 * A new library not yet saved enables the add ids and disables 10002; once saved, or when
	 * editing, this is reversed. Ids that were never added are toggled too. For example, copy mode
	 * enables 10001 and disables 10002 until the first save.
	 */
	private void updateButtons() {
		if (isSaved==false && location==ModifyLocationState.NEW_LOCATION) {
			setNextStepEditable(10001, true);
			setNextStepEditable(10004, true);
			setNextStepEditable(10002, false);
		}
		else {
			setNextStepEditable(10001, false);
			setNextStepEditable(10004, false);
			setNextStepEditable(10002, true);
		}
	}
}
