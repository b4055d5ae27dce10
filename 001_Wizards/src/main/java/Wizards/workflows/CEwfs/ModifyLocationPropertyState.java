/*
 * Property page for location and profile views: edit-in-place, decimals, how differences are
 * shown, and which profile and library helpers to offer. drawPropertyScreen reads the stored
 * properties into a new screen, and finalizeProperty writes the screen's values back.
 * drawPropertyScreen must therefore run first, because it sets the screen field. getContext picks
 * the help context from the mode code given by the calling property wizard.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ModifyLocationPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class ModifyLocationPropertyState extends SubroutineProperty {

	private ModifyLocationPropertyScreen screen;

	/**
	 * Mode codes given to the constructor; the property wizards shown here pass MODIFYLOCWIZ and
	 * PROFLOCWIZ.
	 */
	public static final int MODIFYLOCWIZ 	= 1;
	public static final int COPYLOCWIZ 		= 2;
	public static final int NEWLOCWIZ 		= 3;
	public static final int PROFLOCWIZ 		= 4;

	private static final String WIZMODIFY 			= "Modify Exchange Library Properties";
	private static final String WIZCOPY 				= "Duplicate Exchange Library Properties";
	private static final String WIZNEW 				= "Add Exchange Library Properties";
	private static final String PROFMODIFY 			= "Modify Exchange Profile Properties";
	
	private int calledFromWiz;


	public ModifyLocationPropertyState(int calledFromWiz) {
		
		this.calledFromWiz = calledFromWiz;

	}
	
	public String getContext() {
		String context = null;

		switch (calledFromWiz) {
		// The default branch covers MODIFYLOCWIZ and any unknown code.
		default:
			context = WIZMODIFY;
			break;
		case COPYLOCWIZ:
			context = WIZCOPY;
			break;
		case NEWLOCWIZ:
			context = WIZNEW;
			break;
		case PROFLOCWIZ:
			context = PROFMODIFY;
			break;
		}
		return context;
	}

	/**
	 * Nothing is prepared here; all values are read in drawPropertyScreen.
	 */
	public void initializeProperty() {
	}

	protected boolean finalizeProperty() {
		
		// Flags use two encodings: "1"/"0" for the view options and "Y"/"N" for the helpers. They
		// must match the checks in drawPropertyScreen, or the values will not read back.
		setProperty("PROP_MODIFY_LOCATION_PROFILE_EDIT_IN_PLACE", screen.hasProfileEditInPlace() ? "1" : "0");
		setProperty("PROP_MODIFY_LOCATION_PROFILE_VIEW_DECIMALS", screen.hasViewDecimals() ? "1" : "0");
		setProperty("PROP_MODIFY_LOCATION_PROFILE_VIEW_DIFF_AS", screen.getViewDifferenceAs());
				
		setProperty("PROP_NEW_PROFILE_H", screen.addNewProfileHelper() ? "Y" : "N");
		setProperty("PROP_REMOVE_PROFILE_H", screen.addRemoveNewProfileHelper() ? "Y" : "N");
		setProperty("PROP_COPY_PROFILE_H", screen.addCopyProfileHelper() ? "Y" : "N");
		setProperty("PROP_CHANGE_LIB_PROFILE_H", screen.addChangeLibProfileHelper() ? "Y" : "N");
		setProperty("PROP_AFFILIATE_LIB_H", screen.addAffiliateLibHelper() ? "Y" : "N");
		setProperty("PROP_DISAFFILIATE_LIB_H", screen.addDisaffiliateLibHelper() ? "Y" : "N");
		
		// Always reports success; nothing is validated.
		return true;
	}

	protected void drawPropertyScreen() {

		setScreenTitle("$<manage_location:u1>$<set_properties>");
		
		String modifyEditInPlace = getProperty("PROP_MODIFY_LOCATION_PROFILE_EDIT_IN_PLACE");
		String modifyViewDecimals = getProperty("PROP_MODIFY_LOCATION_PROFILE_VIEW_DECIMALS");
		
		String addNewProfileHelper = getProperty("PROP_NEW_PROFILE_H");
		String addRemoveNewProfileHelper = getProperty("PROP_REMOVE_PROFILE_H");
		String addCopyProfileHelper = getProperty("PROP_COPY_PROFILE_H");
		String addChangeLibProfileHelper = getProperty("PROP_CHANGE_LIB_PROFILE_H");
		String addAffiliateLibHelper = getProperty("PROP_AFFILIATE_LIB_H");
		String addDisaffiliateLibHelper = getProperty("PROP_DISAFFILIATE_LIB_H");

		String viewDifferenceAs = getProperty("PROP_MODIFY_LOCATION_PROFILE_VIEW_DIFF_AS");
		
		// With no stored value, the difference view starts as PERCENT.
		if (viewDifferenceAs == null)
			viewDifferenceAs = ModifyLocationPropertyScreen.PERCENT;
		
		screen = new ModifyLocationPropertyScreen();
		// Only an exact "1" or "Y" turns a setting on; a missing property or any other text leaves
		// it off.
		screen.setProfileEditInPlace((modifyEditInPlace != null && modifyEditInPlace.equals("1")));
		screen.setViewDecimals((modifyViewDecimals != null && modifyViewDecimals.equals("1")));
		
		screen.addNewProfileHelper(addNewProfileHelper != null && addNewProfileHelper.equals("Y"));
		screen.addRemoveNewProfileHelper(addRemoveNewProfileHelper != null && addRemoveNewProfileHelper.equals("Y"));
		screen.addCopyProfileHelper(addCopyProfileHelper != null && addCopyProfileHelper.equals("Y"));
		screen.addChangeLibProfileHelper(addChangeLibProfileHelper != null && addChangeLibProfileHelper.equals("Y"));
		screen.addAffiliateLibHelper(addAffiliateLibHelper != null && addAffiliateLibHelper.equals("Y"));
		screen.addDisaffiliateLibHelper(addDisaffiliateLibHelper != null && addDisaffiliateLibHelper.equals("Y"));
		
		screen.setViewDifferenceAs(viewDifferenceAs);
						
		drawScreen(screen, true);

	}
	
	/**
	 * Fixed answers: no defaults page, while helpers and behaviors are both offered.
	 */
	public boolean isPresentDefaults() {
		
		return false;
	}
	
	public boolean isPresentHelpers() {
		return true;
	}
	
	public boolean isPresentBehaviors() {
		return true;
	}


}
