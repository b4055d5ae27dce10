package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.OutreachPropertyScreen;

import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Circwfs.RegisterUserHelperProperty;

import com.velsanix.platform.wizard.ActionObject;

/**
 * Base for outreach property states: shows defaults and helpers but no behaviors, on
 * OutreachPropertyScreen.
 */
public abstract class OutreachProperty extends SubroutineProperty {
	
	public boolean isPresentDefaults() {
		return true;
	}
	
	public boolean isPresentHelpers() {
		return true;
	}

	public boolean isPresentBehaviors() {
		return false;
	}
	
	/**
	 * Folder that is brought to the front when the property screen opens.
	 */
	protected static final int DEFAULT_FOLDER_ID = 2;

	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>");
		setTopTab(DEFAULT_FOLDER_ID);
		drawScreen(new OutreachPropertyScreen(), true);
	}

	/**
	 * The superclass handles the action first; only screen-button actions are added here.
	 */
	protected void handleUserAction(ActionObject ao) {
		super.handleUserAction(ao);
		
		switch (getActionType(ao)) {
			// screen button action
			case ActionObject.ACTION_SCREEN_BUTTON:
				// Screen values are read into form data before a child state starts, so edits made
				// on this screen are kept.
				fetchScreenData();
				switch (getScreenButtonActionId(ao)) {
					// user helpers button
					case 1:
						startChildState(new RegisterUserHelperProperty());
						break;
				}
				break;
		}
	}
	
	/*
	 * Get values from a list of =dataCodes and set them
	 * in given corresponding =propertyNames.
	 */
	protected void getProperties(String[] dataCodes, String[] propertyNames) {
		// First, do null check.
		if ((dataCodes == null) || (propertyNames == null))
			return;
		
		// Now, get the properties and set form data.
		int len = dataCodes.length;
		// The length comes from dataCodes, so propertyNames must be at least as long. Pairs with a
		// null on either side are skipped.
		for (int i = 0; i < len; i++) {
			if (propertyNames[i] == null || dataCodes[i] == null)
				continue;
			setSimpleData(dataCodes[i], getProperty(propertyNames[i]));
		}
	}

	/*
	 * Set values to a list of corresponding =propertyNames and get
	 * them from given =dataCodes.
	 */
	protected void setProperties(String[] dataCodes, String[] propertyNames) {
		// Null check.
		if ((dataCodes == null) || (propertyNames == null))
			return;
		
		// Set the properties from form data.
		int len = propertyNames.length;
		// The length comes from propertyNames, so dataCodes must be at least as long. A null on
		// either side skips that pair.
		for (int i = 0; i < len; i++) {
			if (propertyNames[i] == null || dataCodes[i] == null)
				continue;
			setProperty(propertyNames[i], getSimpleData(dataCodes[i]));
		}
	}
}
