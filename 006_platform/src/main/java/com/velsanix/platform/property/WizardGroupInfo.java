package com.velsanix.platform.property;

/**
 * A class to associate a type of item with one or more wizards. The type
 * identifies a data class such as serials, catalog, etc. The wizard list is
 * a collection of all those wizards that can be called on an instance of the
 * given type.
 */
public class WizardGroupInfo {
	private String type;
	private WizardListFile wizardList;
	private int currentIndex;
	
	/**
	 * This file is shared by all instances and loaded only by the first constructor call;
	 * getDisplayType and toString both read it.
	 */
	private static DisplayNameFile groupFile = null;
	
	public WizardGroupInfo(String type) {
		this.currentIndex = 0;  // start at beginning of list
		// type must not be null, since new String(null) throws NullPointerException.
		// WizardGroupList.find matches on it exactly.
		this.type = new String(type);
		this.wizardList = new WizardListFile();
		
		if (WizardGroupInfo.groupFile == null) {
			groupFile = new DisplayNameFile("Configure",
					                        "grouplist");
		} // if file has not been loaded yet
	} // WizardGroupInfo(String)
	
	/**
	 * Points the current index field to start of wizard list.
	 *
	 */
	public void initCurrentIndex() {
		this.currentIndex = 0;  // set to be minimum length
	} // initCurrentIndex()
	
	/**
	 * Intended to obtain the next consecutive wizard name in the list.
	 * @return Always null; no wizards are iterated.
	 */
	public String getNextWizard() {
		return null;
	} // getNextWizard()
	
	public void addWizard(WizardInfo info) {
		
	} // addWizard(WizardInfo)
	
	public String getType() {
		return this.type;
	} // getType()
	
	public String getDisplayType() {
		return WizardGroupInfo.groupFile.getDisplayName(this.type);
	} // getDisplayType
	
	public String toString() {
		String s;
		
		s = WizardGroupInfo.groupFile.getDisplayName(this.type) + " ==> "
	        + this.wizardList.toString();
		return s;
	} //  toString()
} // class WizardGroupInfo
