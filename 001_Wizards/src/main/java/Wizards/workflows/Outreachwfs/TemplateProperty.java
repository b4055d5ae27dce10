package Wizards.workflows.Outreachwfs;

import Screens.workflows.Outreachwfs.TemplatePropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 * Compound property that manages the set of properties for the
 * template operations.
 */
public abstract class TemplateProperty extends SubroutineProperty {
	/**
	 * Template properties show behaviors only, without defaults or helpers.
	 */
	public boolean isPresentDefaults() {
		return false;
	}
	
	public boolean isPresentHelpers() {
		return false;
	}

	public boolean isPresentBehaviors() {
		return true;
	}

	/**
	 * Default folder ID definition that identifies the folder that
	 * appears when screen is first loaded.
	 */
	protected static final int DEFAULT_FOLDER_ID = 2;

	protected void drawPropertyScreen() {
		setScreenTitle("$<set_properties>");
		// a template property without defaults (display, modify) stays on its behavior folder
		setTopTab(isPresentDefaults() ? DEFAULT_FOLDER_ID : 1);
		drawScreen(new TemplatePropertyScreen(), true);
	}

	/*
	 * Get values from a list of =dataCodes and set them
	 * in given corresponding =propertyNames.
	 */
	protected void getProperties(String[] dataCodes, String[] propertyNames) {
		// First, do null check.
		if ((dataCodes == null) || (propertyNames == null))
			return;
		// Arrays of unequal length are ignored as a whole, so nothing is loaded. Null pairs are
		// skipped one at a time.
		if (dataCodes.length != propertyNames.length)
			return;
			
		// Now, get the properties and set form data.
		int len = dataCodes.length;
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
		// As in getProperties, a length mismatch saves nothing rather than saving part of the
		// list.
		if (dataCodes.length != propertyNames.length)
			return;
		
		// Set the properties from form data.
		int len = propertyNames.length;
		for (int i = 0; i < len; i++) {
			if (propertyNames[i] == null || dataCodes[i] == null)
				continue;
			setProperty(propertyNames[i], getSimpleData(dataCodes[i]));
		}
	}
}
