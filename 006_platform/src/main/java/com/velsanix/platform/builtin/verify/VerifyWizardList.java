package com.velsanix.platform.builtin.verify;

import com.velsanix.platform.property.WizardInfo;
import com.velsanix.platform.property.WizardListFile;
import com.velsanix.platform.subroutine.Subroutine;

public class VerifyWizardList {
	private static WizardListFile wizardListFile = null;
	/**
	 * Private constructor as all class methods are static
	 */
	private VerifyWizardList() {
		
	}	
	/**
	 * Initializes this class
	 */
	private static void init(){
		// The workflow list is fetched once and cached in a static field for all later calls.
		// While it stays null, each call retries the fetch.
		if (wizardListFile == null) {
			wizardListFile = Subroutine.getApplicationFrame().getWorkflowList();
		} 
	}
	/**
	 * returns an Object array of WizardItems
	 * @return An object array of WizardItems
	 */
	public static Object[] getWizardList(){
		init();
		if (wizardListFile == null) {
			return new Object[0];
		}
		// The array size and the loop bound both come from size(). initWizard() must run first so
		// that getNextWizard() starts at the first item.
		Object[] wizardArray = new Object[wizardListFile.size()];
		wizardListFile.initWizard();	// initialize iteration
		for (int i=0; i<wizardListFile.size(); i++) {
			wizardArray[i] = wizardListFile.getNextWizard();
		}
		return wizardArray;
	}
	
	/**
	 * Gets the item that matches a particular display value
	 * @param aDisplay The display value
	 * @return The match item if found, null otherwise 
	 */
	public static WizardInfo findItemByDisplayName(String aDisplay) {
		WizardInfo aWizardItem = null;
		init();
		// The list is still null here if getWorkflowList() returned null, and in that case null is
		// returned.
		if (wizardListFile != null) {
			aWizardItem = wizardListFile.findByDisplay(aDisplay);
		}
		return aWizardItem;
	}
	/**
	 * Gets the item that matches a particular alias value
	 * @param aName The alias value
	 * @return The match item if found, null otherwise 
	 */
	public static WizardInfo findItemByAlias(String aName) {
		WizardInfo aWizardItem = null;
		init();
		if (wizardListFile != null) {
			aWizardItem = wizardListFile.findByAlias(aName);
		}
		return aWizardItem;
	}

	/**
	 * Gets the item that matches a particular wizard name
	 * @param aName The wizard name
	 * @return the match item if found, null otherwise
	 */
	public static WizardInfo findItemByWizardName(String aName) {
		WizardInfo aWizardItem = null;
		init();
		if (wizardListFile != null) {
			aWizardItem = wizardListFile.findByWizardName(aName);
		}
		return aWizardItem;
	}
}
