package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.translation.Translation;

/**
 * A class to make up the wizard information items. Each type of object that
 * is represented in the application has a wizard or composite wizards that
 * act on this item. Each display can have its own context menu with the
 * wizards that can be run for the user at the time of display.
 */
public class WizardInfo implements Comparable {
	private String wizard;
	private String type;
	private String displayName;
	private String balloonHelp;
	private String flybyHelp;
	private String image;
	private String location;
	private String propertyWizard;
	private String checkMacro;
	private String sessionWizard;
	
	public WizardInfo(String contents) {
		ScanToken st;
		
		
		this.wizard = null;
		this.type = null;
		this.displayName = null;
		this.balloonHelp = null;
		this.flybyHelp = null;
		this.image = null;
		this.location = null;
		this.propertyWizard = null;
		this.checkMacro = null;
		this.sessionWizard = null;
		
		// Tokens fill the fields in a fixed order: wizard, type, display name, balloon help, flyby
		// help, image, location, property wizard, check macro and session wizard. Fields with no
		// token left stay null, so three tokens set only wizard, type and display name. Reordering
		// these reads changes the record format.
		st = new ScanToken(contents);
		if (st.more()) {
			this.wizard = st.getString();
		} // get the wizard name
		if (st.more()) {
			this.type = st.getString();
		} // get the wizard type name
		if (st.more()) {
			this.displayName = st.getString();
		} // get the wizard display name
		if (st.more()) {
			this.balloonHelp = st.getString();
		} // get the wizard balloon help
		if (st.more()) {
			this.flybyHelp = st.getString();
		} // get the wizard flyby help
		if (st.more()) {
			this.image = st.getString();
		} // get the image file name for this wizard
		if (st.more()) {
			this.location = st.getString();
		} // get the package name for this wizard
		if (st.more()) {
			this.propertyWizard = st.getString();
		} // get the optional property wizard for this combo box
		if (st.more()) {
			this.checkMacro = st.getString();
		} // get the required check macro before this tool is started
		if (st.more()) {
			this.sessionWizard = st.getString();
		} // get the required session wizard before this tool is started
	} // WizardInfo(String)
	
	public String getWizardName() {
		return this.wizard;
	} // getWizardName()
	
	// used to check index into group list for auxiliary wizards
	public String getWizardType() {
		return this.type;
	} // getWizardType()
	
	/**
	 * The combined packge name (location) and wizard name that
	 * indicates the complete file for a wizard.
	 * @return The typical format of the location.wizardName complete
	 * string format for the wizard class.
	 */
	public String getWizard() {
		// For example, location "a.b" and wizard "C" give "a.b.C". A null location gives "null.C"
		// by string concatenation.
		return this.location + "." + this.wizard;
	} // getWizard()
	
	public String getLocation() {
		return this.location;
	} // getLocation()
	
	public String getDisplayName() {
		// Untranslated; toString and compareTo translate it, and ToolInfo.constructWizardList uses
		// it raw.
		return this.displayName;
	} // getDisplayName()
	
	public String getBalloonHelp() {
		return this.balloonHelp;
	} // getBalloonHelp()
	
	public String getFlybyHelp() {
		return this.flybyHelp;
	} // getFlybyHelp()
	
	public String toString() {
		String s;
		
		s = Translation.translate(this.getDisplayName());
		return s;
	} //  toString()
	
	public String getImage() {
		return this.image;
	} // getImage()

	public String getImageFile() {
		String imageFile;

		// Tries image.gif then image.jpg under Images/Tools only, ignoring the big-icon
		// preference. If neither exists, the path of the bare name is returned without checking
		// it. A null image makes the searched names "null.gif" and "null.jpg".
		if (FileLib.fileExistsUnderInstalledDirectory(WizardInfo.TOOL_IMAGE,
				                                      this.image + WizardInfo.GIF_IMAGE_SUFFIX)) 
		{
			imageFile = FileLib.makeInstalledPath(WizardInfo.TOOL_IMAGE,
					                              this.image + WizardInfo.GIF_IMAGE_SUFFIX);
		}  // if able to open the image as a GIF file
		else if (FileLib.fileExistsUnderInstalledDirectory(WizardInfo.TOOL_IMAGE,
				                                           this.image + WizardInfo.JPEG_IMAGE_SUFFIX)) 
		{
			imageFile = FileLib.makeInstalledPath(WizardInfo.TOOL_IMAGE,
												  this.image + WizardInfo.JPEG_IMAGE_SUFFIX);
		}  // if able to open the image as JPEG file
		else  // doesn't end with the jpg or gif type
		{
			imageFile = FileLib.makeInstalledPath(WizardInfo.TOOL_IMAGE,
					                              this.image);
		}
		
		return imageFile;
	} // getImageFile()
	
	/**
	 * Optional wizard call for combo box property that provides a list of values.
	 * @return The wizard name to run which displays multiple values of this
	 *  property.
	 */
	public String getPropertyWizard() {
		return this.propertyWizard;
	} // getPropertyWizard()
	
	
	public String getCheckMacro() {
		return this.checkMacro;
	} // getCheckMacro()
	
	/**
	 * Returns the name of the session wizard that must be launched prior to
	 * running the main wizard.
	 * 
	 * @return The wizard name that will be instantiated prior to running
	 *         this wizard.
	 */
	public String getSessionWizard() {
		return this.sessionWizard;
	} // getSessionWizard()
	
	public int compareTo(Object other) {
		int i = 0;  // no differences by default

		// Objects that are not WizardInfo compare as 0. Ordering uses String.compareTo on
		// translated names, which is case-sensitive.
		if (other instanceof WizardInfo) {
			i = Translation.translate(this.getDisplayName()).compareTo(
					  Translation.translate(((WizardInfo)other).getDisplayName()));

		} // only compare if object is same type 
		return i;
	} // compareTo(Object)

	public static final String TOOL_IMAGE = "Images/Tools";
	public static final String GIF_IMAGE_SUFFIX = ".gif";
	public static final String JPEG_IMAGE_SUFFIX = ".jpg";
} // class WizardInfo
