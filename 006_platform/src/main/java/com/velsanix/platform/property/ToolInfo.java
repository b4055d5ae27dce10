package com.velsanix.platform.property;

import com.velsanix.platform.builtin.verify.VerifyWizardList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.translation.Translation;

/**
 * A class to make up the tool bar, system banner, tem list bar properties
 * information items. The type of this item indicates if it is a single wizard,
 * a group of wizards, or a separator.
 */
public class ToolInfo implements Comparable {
	/**
	 * String fields stay null until a setter receives a non-empty value. Most setters ignore null
	 * or empty input, so a value once set cannot be cleared through them.
	 */
	private int type;
	private String displayName;
	private String wizard;
	private String aliasWizard;
	private int functionKey;
	private String balloonHelp;
	private String flybyHelp;
	private String image;
	/**
	 * Null or empty entries in this list mark separators when constructWizardList turns the list
	 * into display text.
	 */
	private String[] wizardList;
	private String propertyWizard;
	/**
	 * Only setPlaceOnToolbar changes this flag after construction.
	 */
	private boolean onToolbar;
	private String sessionWizard;

	/**
	 * Creates an empty single-wizard tool item that is placed on the tool bar.
	 */
	public ToolInfo() {
		// Starts as a single-wizard item placed on the tool bar, with function key 0 and every
		// string null. removed starts false from its own declaration.
		this.type = ToolInfo.WIZARD_SINGLE;
		this.displayName = null;
		this.wizard = null;
		this.aliasWizard = null;
		this.functionKey = 0;
		this.balloonHelp = null;
		this.flybyHelp = null;
		this.image = null;
		this.wizardList = null;
		this.propertyWizard = null;
		this.onToolbar = true;
		this.sessionWizard = null;
		this.checkMacro = null;
	} // ToolInfo()

	public int getType() {
		return this.type;
	} // getType()

	/**
	 * No range check is made and any int is stored. isGroup and isSeparator only report true for
	 * WIZARD_GROUP and WIZARD_SEPARATOR.
	 */
	public void setType(int type) {
		this.type = type;
	} // setType(int)

	/**
	 * Stores the untranslated displayable name of this tool item.
	 * 
	 * @param displayName The name to display. Ignored if null or empty.
	 */
	public void setDisplayName(String displayName) {
		// Null or empty input keeps the previous name. The stored value is untranslated, and
		// getDisplayName translates it on every call.
		if ((displayName != null) && (displayName.length() > 0)) {
			this.displayName = displayName;
		} // if nonempty string passed
	} // setDisplayName(String)

	/**
	 * Returns the translated version of the displayable name from the properties
	 * file.
	 * 
	 * @return A String object containing the translated version of the displayable
	 *         representation of this tool item.
	 */
	public String getDisplayName() {
		return Translation.translate(this.displayName);
	} // getDisplayName()

	/**
	 * Stores the string that identifies the wizard class file by providing the
	 * package function.class argument.
	 * 
	 * @param wizard should have form function.class
	 */
	public void setWizardName(String wizard) {
		if ((wizard != null) && (wizard.length() > 0)) {
			this.wizard = wizard;
		}  // if nonempty string passed
	} // setWizardName(String)

	/**
	 * Returns the string that identifies the wizard class file.
	 * 
	 * @return A String object that indicates the wizard class that will be
	 *         loaded to run this tool. If none has been defined, then the method
	 *         will return a null.
	 */
	public String getWizardName() {
		return this.wizard;
	} // getWizardName()

	/**
	 * For a combo box entry, this String identifies the optional wizard that will
	 * display the list of values for the given combo box.
	 * 
	 * @param propertyWizard
	 */
	public void setPropertyWizardName(String propertyWizard) {
		if ((propertyWizard != null) && (propertyWizard.length() > 0)) {
			this.propertyWizard = propertyWizard;
		}  // if nonempty string passed
	} // setPropertyWizardName(String)

	
	/**
	 * Retrieves the string that identifies the optional side wizard that displays
	 * values for the given combo box.
	 * 
	 * @return A String value containing the name of the other wizard that will be
	 *         launched to display a list of values if none is defined, the method
	 *         returns a null.
	 */
	public String getPropertyWizardName() {
		return this.propertyWizard;
	} // getPropertyWizardName()

	/**
	 * Determines if a tool has a property wizard defined or not.
	 * @return If a property wizard has value, then return true, false otherwise.
	 */
	public boolean isPropertyDefined() {
		// The setter ignores null and empty input, so once this is true it stays true.
		return (this.propertyWizard != null);
	} // isPropertyDefined()

	
	/**
	 * For a wizard that is floated over the main Symphony window, this String
	 * identifies the hidden wizard that will display that floating window.
	 * 
	 * @param aliasWizard
	 */
	public void setAliasWizardName(String aliasWizard) {
		if ((aliasWizard != null) && (aliasWizard.length() > 0)) {
			this.aliasWizard = aliasWizard;
		}  // if nonempty string passed
	} // setAliasWizardname(String)

	
	/**
	 * Retrieves the string that identifies the alias wizard that will launch the
	 * given wizard.
	 * 
	 * @return A String value containing the name of the alias wizard that will be
	 *         launched to display the wizard if none is defined, the method
	 *         returns a null.
	 */
	public String getAliasWizardName() {
		return this.aliasWizard;
	} // getAliasWizardname()

	/**
	 * Assigns the string that displays when the mouse hovers above an icon to the
	 * given tool. This value can be null if it is not specified.
	 * 
	 * @param balloonHelp The string that appears when the mouse hovers above the
	 *            picture for this tool.
	 */
	public void setBalloonHelp(String balloonHelp) {
		if ((balloonHelp != null) && (balloonHelp.length() > 0)) {
			this.balloonHelp = balloonHelp;
		} // if nonempty string passed
	} // setBalloonHelp(String)

	/**
	 * Retrieves the string that displays when the mouse hovers over an icon.
	 * 
	 * @return A String value that displays when the mouse hovers above the
	 *         picture for this tool. May be null if no string was supplied.
	 */
	public String getBalloonHelp() {
		return this.balloonHelp;
	} // getBalloonHelp()

	/**
	 * Associates a string with this icon that identifies the wizard.
	 * 
	 * @param flybyHelp The name of the wizard that will appear when the mouse hovers over
	 *            the icon for this tool. If none is supplied, it will be null.
	 */
	public void setFlybyHelp(String flybyHelp) {
		if ((flybyHelp != null) && (flybyHelp.length() > 0)) {
			this.flybyHelp = flybyHelp;
		} // if nonempty string passed
	} // setFlybyHelp(String)

	/**
	 * Retrieves the name of the wizard associated with this tool.
	 * 
	 * @return The name of the wizard that will appear when the mouse hovers over
	 *         the icon for this tool. If none is supplied, it will be null.
	 */
	public String getFlybyHelp() {
		return this.flybyHelp;
	} // getFlybyHelp()

	/**
	 * Holds the base name as cut down by setImage, without extension or normal/rollover marker.
	 */
	public String getImage() {
		return this.image;
	} // getImage()

	/**
	 * Links the given graphic file with this tool item.
	 * 
	 * If the supplied file contained a .gif or .jpg extension, it will be
	 * removed from the name, together with a preceding normal or rollover
	 * image suffix number.
	 * 
	 * @param image The name of the GIF or JPEG image that will display on this
	 *            tool icon. If none is supplied, it will be null.
	 */
	public void setImage(String image) {
		// A name of zero length leaves the stored image unchanged.
		if (Clib.strLength(image) > 0) {
			int index;

			// Extensions are tried in the order .gif, .jpg, .GIF, .JPG, and the first one found
			// wins. The name is cut at that extension's first occurrence, so any text after it is
			// dropped too. Mixed case such as ".Gif" is not recognised, and the name is then
			// stored whole.
			index = image.indexOf(GIF_IMAGE_SUFFIX);
			if (index < 0) {
				index = image.indexOf(JPEG_IMAGE_SUFFIX);
			} // no .gif suffix, try .jpg
			if (index < 0) {
				index = image.indexOf(CAP_GIF_IMAGE_SUFFIX);
			}
			if (index < 0) {
				index = image.indexOf(CAP_JPEG_IMAGE_SUFFIX);
			}
			if (index < 0) {
				this.image = image;
			} // no image type, include name as passed
			else {
				// The index > 0 test keeps charAt(index - 1) from reading before the start when
				// the name begins with the extension. A '1' or '2' just before the extension is
				// the normal or rollover marker and is stripped as well. For example "save1.gif"
				// and "save2.JPG" both store "save", and "save.gif" also stores "save". A base
				// name that really ends in 1 or 2 loses that digit.
				if ((index > 0)
						&& ((image.charAt(index - 1) == ToolInfo.NORMAL_IMAGE_SUFFIX
								.charAt(0)) || (image.charAt(index - 1) == ToolInfo.ROLLOVER_IMAGE_SUFFIX
										.charAt(0)))) {
					this.image = image.substring(0, index - 1);
				}  // strip out image suffix number
				else {
					this.image = image.substring(0, index);
				}
			} // give name without gif/jpg suffix or image suffix number
		} // if nonzero length
	} // setImage(String)

	/**
	 * Returns the same stored base name as getImage; the menu lookups use it as their last web
	 * fallback.
	 */
	public String getImageFile() {
		return this.image;
	} // getImageFile()

	/**
	 * Resolves a tool-bar image name by trying name1.gif, name1.jpg, name.gif and name.jpg in that
	 * order, falling back to 0dummy.jpg. The object is used only for its class loader in web
	 * deployment, and must not be null there when image is non-empty.
	 */
	public static String getImageFile(Object o, String image) {
		String dir;
		String imageFile;
		ClassLoader cl;

		// Get proper sized icons
		if (StationPreference.getUseBigIcon()) {
			dir = BIG_TOOL_IMAGE;
		}
		else {
			dir = TOOL_IMAGE;
		}
		// Must find image file. If there either no name or is bad name supplied or
		// cannot open the GIF file, use the JPEG file instead.
		if (WorkstationSettings.getWebDeployment()) {
			// In web deployment the result is a class-loader resource path such as
			// "Images/Tools/save1.gif", not an installed file path. Callers get a different form
			// of path depending on deployment.
			imageFile = dir + "/" + "0dummy.jpg";
			if ((image != null) && (image.length() > 0)) {
				cl = o.getClass().getClassLoader();
				imageFile = dir + "/" + image + NORMAL_IMAGE_SUFFIX + GIF_IMAGE_SUFFIX;
				if (cl.getResource(imageFile) == null) {
					imageFile = dir + "/" + image + NORMAL_IMAGE_SUFFIX + JPEG_IMAGE_SUFFIX;
					if (cl.getResource(imageFile) == null) {
						imageFile = dir + "/" + image + GIF_IMAGE_SUFFIX;
						if (cl.getResource(imageFile) == null) {
							imageFile = dir + "/" + image + JPEG_IMAGE_SUFFIX;
							if (cl.getResource(imageFile) == null) {
								imageFile = dir + "/" + "0dummy.jpg";
							} // couldn't find name with GIF or JPEG tag
						} // couldn't find name as GIF file
					} // couldn't find name with 1.jpg tag
				} // couldn't find name with 1.gif tag
			} // if nonzero length
		} // if web deployment of images from application jar file
		else {
			// On an installed system this placeholder path is returned for a null or empty name,
			// or when none of the four files exists.
			imageFile = FileLib.makeInstalledPath(dir, "0dummy.jpg");
			if ((image != null) && (image.length() > 0)) {
				if (FileLib.fileExistsUnderInstalledDirectory(dir, image + NORMAL_IMAGE_SUFFIX + GIF_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, image + NORMAL_IMAGE_SUFFIX + GIF_IMAGE_SUFFIX);
				} else if (FileLib.fileExistsUnderInstalledDirectory(dir, image + NORMAL_IMAGE_SUFFIX + JPEG_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, image + NORMAL_IMAGE_SUFFIX + JPEG_IMAGE_SUFFIX);
				}
				else if (FileLib.fileExistsUnderInstalledDirectory(dir, image + GIF_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, image + GIF_IMAGE_SUFFIX);
				} // if able to open the image as a GIF file
				else if (FileLib.fileExistsUnderInstalledDirectory(dir, image + JPEG_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, image + JPEG_IMAGE_SUFFIX);
				} // if able to open the image as JPEG file
			} // if nonzero length
		} // if normal deployment of images
		return imageFile;
	} // getImageFile(Object, String)

	/**
	 * Same search as getImageFile, but with the rollover marker 2: name2.gif, name2.jpg, then the
	 * plain name.gif and name.jpg, and finally 0dummy.jpg. An item without a rollover picture
	 * therefore reuses its plain image.
	 */
	public static String getRolloverImageFile(Object o, String image) {
		String dir;
		String imageFile;
		ClassLoader cl;

		// Get proper sized icons
		if (StationPreference.getUseBigIcon()) {
			dir = BIG_TOOL_IMAGE;
		}
		else {
			dir = TOOL_IMAGE;
		}
		
		// Must find image file. If there either no name or is bad name supplied or
		// cannot open the GIF file, use the JPEG file instead.
		if (WorkstationSettings.getWebDeployment()) {
			imageFile = dir + "/" + "0dummy.jpg";
			if ((image != null) && (image.length() > 0)) {
				cl = o.getClass().getClassLoader();
				imageFile = dir + "/" + image + ToolInfo.ROLLOVER_IMAGE_SUFFIX + GIF_IMAGE_SUFFIX;
				if (cl.getResource(imageFile) == null) {
					imageFile = dir + "/" + image + ToolInfo.ROLLOVER_IMAGE_SUFFIX + JPEG_IMAGE_SUFFIX;
					if (cl.getResource(imageFile) == null) {
						imageFile = dir + "/" + image + GIF_IMAGE_SUFFIX;
						if (cl.getResource(imageFile) == null) {
							imageFile = dir + "/" + image + JPEG_IMAGE_SUFFIX;
							if (cl.getResource(imageFile) == null) {
								imageFile = dir + "/" + "0dummy.jpg";
							} // couldn't find name with GIF or JPEG tag
						} // couldn't find name as GIF file
					} // couldn't find name with 2.jpg tag
				} // couldn't find name with 2.gif tag
			} // if nonzero length
		} // if web deployment of images from application jar file
		else {
			imageFile = FileLib.makeInstalledPath(dir, "0dummy.jpg");
			if ((image != null) && (image.length() > 0)) {
				if (FileLib.fileExistsUnderInstalledDirectory(dir, image + ToolInfo.ROLLOVER_IMAGE_SUFFIX + GIF_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, image + ToolInfo.ROLLOVER_IMAGE_SUFFIX + GIF_IMAGE_SUFFIX);
				} else if (FileLib.fileExistsUnderInstalledDirectory(dir, image + ToolInfo.ROLLOVER_IMAGE_SUFFIX + JPEG_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, image + ToolInfo.ROLLOVER_IMAGE_SUFFIX + JPEG_IMAGE_SUFFIX);
				}
				else if (FileLib.fileExistsUnderInstalledDirectory(dir, image + GIF_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, image + GIF_IMAGE_SUFFIX);
				} // if able to open the image as a GIF file
				else if (FileLib.fileExistsUnderInstalledDirectory(dir, image + JPEG_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, image + JPEG_IMAGE_SUFFIX);
				} // if able to open the image as JPEG file
			} // if nonzero length
		} // if normal deployment of images
		return imageFile;
	} // getRolloverImageFile(Object, String)

	public String getMenuImageFile() {
		ClassLoader cl;
		String imageFile;
		String dir;
		
		// Looks in Images/Menus using the same order as the tool images: name1.gif, name1.jpg,
		// name.gif, name.jpg.
		dir = "Images/Menus";
		// This installed-path placeholder is returned whenever no image is stored, in web
		// deployment as well.
		imageFile = FileLib.makeInstalledPath(dir, "0dummy.jpg");
		if ((this.image != null) && (this.image.length() > 0)) {
			if (WorkstationSettings.getWebDeployment()) {
				cl = this.getClass().getClassLoader();
				imageFile = dir + "/" + image + ToolInfo.NORMAL_IMAGE_SUFFIX + GIF_IMAGE_SUFFIX;
				if (cl.getResource(imageFile) == null) {
					imageFile = dir + "/" + image + ToolInfo.NORMAL_IMAGE_SUFFIX + JPEG_IMAGE_SUFFIX;
					if (cl.getResource(imageFile) == null) {
						imageFile = dir + "/" + image + GIF_IMAGE_SUFFIX;
						if (cl.getResource(imageFile) == null) {
							imageFile = dir + "/" + image + JPEG_IMAGE_SUFFIX;
							if (cl.getResource(imageFile) == null) {
								// When all four lookups miss in web deployment, the result is the
								// stored base name itself, with no directory or extension.
								imageFile = this.getImageFile();
							} // couldn't find name with GIF or JPEG tag
						} // couldn't find name as GIF file
					} // couldn't find name with 1.jpg tag
				} // couldn't find name with 1.gif tag
			} // if web deployment of images from application jar file
			else {
				if (FileLib
						.fileExistsUnderInstalledDirectory(dir, this.image + ToolInfo.NORMAL_IMAGE_SUFFIX + GIF_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, this.image + ToolInfo.NORMAL_IMAGE_SUFFIX + GIF_IMAGE_SUFFIX);
				} // check on normal image first.
				else if (FileLib
						.fileExistsUnderInstalledDirectory(dir, this.image + ToolInfo.NORMAL_IMAGE_SUFFIX + JPEG_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, this.image + ToolInfo.NORMAL_IMAGE_SUFFIX + JPEG_IMAGE_SUFFIX);
				} else if (FileLib.fileExistsUnderInstalledDirectory(dir, this.image + GIF_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, this.image + GIF_IMAGE_SUFFIX);
				} else if (FileLib.fileExistsUnderInstalledDirectory(dir, this.image + JPEG_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, this.image + JPEG_IMAGE_SUFFIX);
				} // if able to open the image as JPEG file
				else // fall back to the tool images
				{
					// When all four lookups miss on an installed system, the search moves to the
					// tool-bar directories and ends at 0dummy.jpg there.
					imageFile = ToolInfo.getImageFile(this, this.image);
				}
			}
		} // if there is a filename set up
		return imageFile;
	} // getMenuImageFile()

	/**
	 * Retrieves the name and path to the rollover image for this item.
	 * @return the name and path to the rollover image.
	 */
	public String getMenuRolloverImageFile() {
		ClassLoader cl;
		String imageFile;
		String dir;
		
		// Same search as getMenuImageFile but with the rollover marker 2. On an installed system
		// it falls back to the tool-bar rollover search.
		dir = "Images/Menus";
		imageFile = FileLib.makeInstalledPath(dir, "0dummy.jpg");
		if ((this.image != null) && (this.image.length() > 0)) {
			ToolInfo.getRolloverImageFile(this, this.image);
			if (WorkstationSettings.getWebDeployment()) {
				cl = this.getClass().getClassLoader();
				imageFile = dir + "/" + image + ToolInfo.ROLLOVER_IMAGE_SUFFIX + GIF_IMAGE_SUFFIX;
				if (cl.getResource(imageFile) == null) {
					imageFile = dir + "/" + image + ToolInfo.ROLLOVER_IMAGE_SUFFIX + JPEG_IMAGE_SUFFIX;
					if (cl.getResource(imageFile) == null) {
						imageFile = dir + "/" + image + GIF_IMAGE_SUFFIX;
						if (cl.getResource(imageFile) == null) {
							imageFile = dir + "/" + image + JPEG_IMAGE_SUFFIX;
							if (cl.getResource(imageFile) == null) {
								imageFile = this.getImageFile();
							} // couldn't find name with GIF or JPEG tag
						} // couldn't find name as GIF file
					} // couldn't find name with 2.jpg tag
				} // couldn't find name with 2.gif tag
			} // if web deployment of images from application jar file
			else {
				if (FileLib
						.fileExistsUnderInstalledDirectory(dir, this.image + ToolInfo.ROLLOVER_IMAGE_SUFFIX + GIF_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, this.image + ToolInfo.ROLLOVER_IMAGE_SUFFIX + GIF_IMAGE_SUFFIX);
				} // check on rollover image first.
				else if (FileLib
						.fileExistsUnderInstalledDirectory(dir, this.image + ToolInfo.ROLLOVER_IMAGE_SUFFIX + JPEG_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, this.image + ToolInfo.ROLLOVER_IMAGE_SUFFIX + JPEG_IMAGE_SUFFIX);
				} else if (FileLib.fileExistsUnderInstalledDirectory(dir, this.image + GIF_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, this.image + GIF_IMAGE_SUFFIX);
				} else if (FileLib.fileExistsUnderInstalledDirectory(dir, this.image + JPEG_IMAGE_SUFFIX)) {
					imageFile = FileLib.makeInstalledPath(dir, this.image + JPEG_IMAGE_SUFFIX);
				} // if able to open the image as JPEG file
				else // fall back to the tool rollover images
				{
					imageFile = ToolInfo.getRolloverImageFile(this, this.image);
				}
			}
		} // if there is a filename set up
		return imageFile;
	} // getMenuRolloverImageFile()
	
	
	/**
	 * Initializes the list of wizards that make a group up with one
	 * single wizard at each name.
	 * 
	 * @param wizardList An array of names for composite implicit wizard instances that
	 * will appear in a tool item as a pulldown icon.
	 */
	public void setWizardList(String[] wizardList) {
		// Override list of wizard names with a given string array.
		if (wizardList != null) {
			// The array is stored as given, not copied, so later writes by the caller show up in
			// this item. Null is ignored, so the list cannot be cleared here.
			this.wizardList = wizardList;
		} // if a valid array passed
	} // setWizardList(String[])

	public String[] getWizardList() {
		// Returns the internal array; writing to it changes this item.
		return this.wizardList;
	} // getWizardList()

	/**
	 * Adds a new wizard name to the wizard group list. Must maintain the
	 * index in the list so it is put into the right location.
	 * @param newValue The name of the wizard being added to this group.
	 * @param index The zero-based location in the string array of this
	 * group list to place the new wizard name.
	 */
	public void addToWizardListByIndex(String newValue, int index) {
		boolean dupFound = false;
		String[] newList;
		int i, j;
		
		// When no list exists yet, the index is ignored and a one-entry list holding newValue is
		// created, even if newValue is null.
		if (this.wizardList != null) {
			// An index at or past the end appends. A negative index leaves the copy loop unrun and
			// inserts at the front. For example, {a,b,c} with x at 1 gives {a,x,b,c}, and with x
			// at 9 gives {a,b,c,x}.
			if (index < this.wizardList.length) {
				j = index;
			} // if within size of wizard list
			else {
				j = this.wizardList.length;
			}  // else add it to the end
			
			// Check for duplicate entries. If a duplicate is found, don't add another.
			for (i = 0; (!dupFound && (i < this.wizardList.length)); i++) {
				if ((newValue != null) && (newValue.length() > 0)) {
					if (newValue.equals(this.wizardList[i])) {
						dupFound = true;
					} else {
						dupFound = false;
					}
				}
			} // look over list for dups
			
			if (!dupFound) {
				// Initialize a new string array inserting the new value at the index.
				newList = new String[this.wizardList.length + 1];
				for (i = 0; i < j; i++) {
					newList[i] = this.wizardList[i];
				}
				// After the first loop i equals j, the insertion slot. The second loop shifts the
				// remaining entries up by one.
				newList[i] = newValue;
				for (; i < this.wizardList.length; i++) {
					newList[i + 1] = this.wizardList[i];
				} // put the rest of the list back
	
				// Override list of wizard names with the new string array.
				setWizardList(newList);
			} // add wizard name if not found already in list
		} // if the wizard list already exists and has a value
		else // create one with single wizard name
		{
			newList = new String[1];
			newList[0] = newValue;
			setWizardList(newList);
		}
	} // addToWizardListByIndex(String, int)

	
	/**
	 * Adds the passed name to a string array that will hold the wizards in this
	 * group. If a duplicate entry is found, the supplied string is not added to the
	 * list.
	 * 
	 * @param newValue The name of the wizard being added to this group.
	 */
	public void addToWizardList(String newValue) {
		boolean dupFound = false;
		String[] newList;
		int i;

		// A duplicate leaves the list unchanged. Null or empty values skip the check and are
		// always appended, so {a,b} plus "" gives {a,b,""}.
		if (this.wizardList != null) {
			// Check for duplicate entries. If a duplicate is found, don't add another.
			for (i = 0; (!dupFound && (i < this.wizardList.length)); i++) {
				if ((newValue != null) && (newValue.length() > 0)) {
					if (newValue.equals(this.wizardList[i])) {
						dupFound = true;
					} else {
						dupFound = false;
					}
				}
			} // look over list for dups

			if (!dupFound) {
				// Initialize a new string array adding the new value to the end.
				newList = new String[this.wizardList.length + 1];
				for (i = 0; i < this.wizardList.length; i++) {
					newList[i] = this.wizardList[i];
				}
				newList[i] = newValue;

				// Override list of wizard names with the new string array.
				setWizardList(newList);
			} // add wizard name if not found already in list
		} // if the wizard list already exists and has a value
		else // create one with single wizard name
		{
			// A first entry is added without any duplicate or emptiness check.
			newList = new String[1];
			newList[0] = newValue;
			setWizardList(newList);
		}
	} // addToWizardList(String)

	/**
	 * Copies into an array one entry shorter, keeping entries before index and moving later
	 * entries down by one. For example, {a,c} comes from {a,b,c} with index 1. With no list
	 * nothing changes, and the result is true whenever the method returns.
	 */
	public boolean removeWizardFromList(int index) {
		String[] newList;
		int i, j;

		if (this.wizardList != null) {
			// Initialize a new string array one entry shorter than the current one.
			newList = new String[this.wizardList.length - 1];

			if (index < this.wizardList.length) {
				j = index;
			} // if within size of wizard list
			else {
				j = this.wizardList.length;
			}  // else copy the whole list

			for (i = 0; i < j; i++) {
				newList[i] = this.wizardList[i];
			}
			for (; i < newList.length; i++) {
				newList[i] = this.wizardList[i + 1];
			}
			this.wizardList = newList;
		} // if we have a valid wizard list data block

		return true;
	} // removeWizardFromList(int)

	
	/**
	 * Assigns the function-key code to the tool. Function key code is not always
	 * assigned and given a zero value. This method does not check if a duplicate
	 * value has been assigned.
	 * 
	 * @param fkey The integer value for function key this key assignment for this
	 *            tool item. If not set it will be zero. Does not check if a key
	 *            mapping has been duplicated.
	 */
	public void setKeyMap(int fkey) {
		// No range or duplicate check is made; 0 means no key is assigned.
		this.functionKey = fkey;
	} // setKeyMap(int)

	/**
	 * Returns the function key number that has been assigned to this item for a
	 * keystroke shortcut.
	 * 
	 * @return The integer value for function key this key assignment for this
	 *         tool item. If not set it will be zero.
	 */
	public int getKeyMap() {
		return this.functionKey;
	} // getKeyMap()

	/**
	 * Defines if this item is to appear on a tool bar.
	 * 
	 * @param on should have the value 1 to place on tool bar
	 */
	public void setPlaceOnToolbar(int on) {
		// Only the value 1, which equals WIZARD_GROUP, puts the item on the tool bar. 0 and every
		// other value take it off.
		if (on == ToolInfo.WIZARD_GROUP) {
			this.onToolbar = true;
		} // if should be on the toolbar
		else {
			this.onToolbar = false;
		}
	} // setPlaceOnToolbar(int)

	/**
	 * Returns if this item is to appear on a tool bar.
	 * 
	 * @return A boolean value indicating if this item should be automatically
	 *         placed on a Java toolbar.
	 */
	public boolean placeOnToolbar() {
		return this.onToolbar;
	} // placeOnToolbar()

	/**
	 * Determines if the item being examined is a separator.
	 * 
	 * @return A boolean value indicating if the type field is equal to
	 *         separator.
	 */
	public boolean isSeparator() {
		return (this.type == ToolInfo.WIZARD_SEPARATOR);
	} // isSeparator()

	/**
	 * Determines if the item being examined is a start of a group, or simply
	 * another single wizard.
	 * 
	 * @return A boolean value indicating if the type field is equal to group.
	 */
	public boolean isGroup() {
		return (this.type == ToolInfo.WIZARD_GROUP);
	} // isGroup()

	
	/**
	 * Stores the string that identifies a wizard that must first run before the
	 * given wizard.
	 * 
	 * @param sessionWizard
	 */
	public void setSessionWizardName(String sessionWizard) {
		if ((sessionWizard != null) && (sessionWizard.length() > 0)) {
			this.sessionWizard = sessionWizard;
		}  // if nonempty string passed
	} // setSessionWizardname(String)

	
	/**
	 * Retrieves the string that identifies a wizard that must first run before the
	 * given wizard.
	 * 
	 * @return A String value containing the name of the hidden wizard that will be
	 *         launched to display the wizard if none is defined, the method
	 *         returns a null.
	 */
	public String getSessionWizardName() {
		return this.sessionWizard;
	} // getSessionWizardname()

	
	/**
	 * Retrieves the macro filename that contains the argument list to pass to the
	 * given wizard.
	 * 
	 * @return A String value containing the name of the check macro, or null if
	 *         none is defined.
	 */
	public String getCheckMacro() {
		return this.checkMacro;
	} // getCheckMacro()

	/**
	 * Stores the macro filename that contains the argument list to pass to the
	 * given wizard.
	 * 
	 * @param checkMacro The name of the check macro.
	 */
	public void setCheckMacro(String checkMacro) {
		// Unlike the other string setters, null and empty values are stored here, so this setter
		// can clear the macro.
		this.checkMacro = checkMacro;
	} // setCheckMacro(String)

	/**
	 * Clones an entire tool/wizard item. This allows an entire copy of this
	 * object instance to be made.
	 * 
	 * @return A clone of this object. The removed flag is not copied.
	 */
	public Object clone() {
		ToolInfo x;

		// A fresh ToolInfo is built rather than using Object.clone, so removed is false in the
		// copy whatever this item holds.
		x = new ToolInfo();
		x.type = this.type;
		if (this.displayName != null) {
			x.displayName = new String(this.displayName);
		}
		if (this.wizard != null) {
			x.wizard = new String(this.wizard);
		}
		if (this.aliasWizard != null) {
			x.aliasWizard = new String(this.aliasWizard);
		}
		x.functionKey = this.functionKey;
		if (this.balloonHelp != null) {
			x.balloonHelp = new String(this.balloonHelp);
		}
		if (this.flybyHelp != null) {
			x.flybyHelp = new String(this.flybyHelp);
		}
		if (this.image != null) {
			x.image = new String(this.image);
		}
		// An empty wizard list is not copied, so the copy holds null instead of a zero-length
		// array. Entries go into a new array, so editing one item's list never affects the other.
		if ((this.wizardList != null) && (this.wizardList.length > 0)) {
			x.wizardList = new String[this.wizardList.length];
			for (int i = 0; i < this.wizardList.length; i++) {
				if (this.wizardList[i] != null) {
					x.wizardList[i] = new String(this.wizardList[i]);
				}
			}
		}
		if (this.propertyWizard != null) {
			x.propertyWizard = new String(this.propertyWizard);
		}
		if (this.sessionWizard != null) {
			x.sessionWizard = new String(this.sessionWizard);
		}
		if (this.checkMacro != null) {
			x.checkMacro = new String(this.checkMacro);
		}
		x.onToolbar = this.onToolbar;

		return x;
	} // clone()

	/**
	 * Creates a full descriptive string of the entire contents of the wizard
	 * information record.
	 * 
	 * @return A String representation of the contents of this object.
	 */
	public String toString() {
		StringBuffer sb;
		int i;

		sb = new StringBuffer();
		// Fields are written in the order alias, wizard, type, function key, tool-bar flag as 1 or
		// 0, display name, image, balloon help, flyby help, property wizard, comma-joined wizard
		// list, session wizard and check macro. Each is followed by "|", 13 separators in all. The
		// alias goes through string concatenation, so a null alias is written as the text null,
		// while other null fields leave their slot empty. A new item with only wizard "a.B" gives
		// "null|a.B|0|0|1|||||||||".
		sb.append(this.aliasWizard + "|");
		if (this.wizard != null) {
			sb.append(this.wizard);
		}
		sb.append("|");
		sb.append(this.type + "|");
		sb.append(this.functionKey);
		sb.append("|");
		if (this.onToolbar) {
			sb.append("1|");
		} else {
			sb.append("0|");
		}
		if (this.displayName != null) {
			sb.append(this.displayName);
		}
		sb.append("|");
		if (this.image != null) {
			sb.append(this.image);
		}
		sb.append("|");
		if (this.balloonHelp != null) {
			sb.append(this.balloonHelp);
		}
		sb.append("|");
		if (this.flybyHelp != null) {
			sb.append(this.flybyHelp);
		}
		sb.append("|");
		if (this.propertyWizard != null) {
			sb.append(this.propertyWizard);
		}
		sb.append("|");
		if (this.wizardList != null) {
			// Entries are joined with commas and nothing is escaped, so a comma or pipe inside a
			// name reads as a separator.
			for (i = 0; i < this.wizardList.length; i++) {
				if (i == 0) {
					sb.append(this.wizardList[i]);
				} else {
					sb.append("," + this.wizardList[i]);
				}
			}
		}
		sb.append("|");
		if (this.sessionWizard != null) {
			sb.append(this.sessionWizard);
		}
		sb.append("|");
		if (this.checkMacro != null) {
			sb.append(this.checkMacro);
		}
		sb.append("|");

		return sb.toString();
	} // toString()

	/**
	 * Indicates that this tool item has been removed from the data list, but may
	 * exist in other wizard lists.
	 */
	public void setRemoved() {
		// Nothing in this class clears this flag, and clone does not carry it over.
		this.removed = true;
	} // setRempved()

	/**
	 * Indicates if this tool info object has been marked for removal from the data
	 * list. It exists in the ToolBarList, but cannot be used.
	 * 
	 * @return A boolean value indicating if this tool item has been removed from
	 *         the toolbar.
	 */
	public boolean isRemoved() {
		return this.removed;
	} // isRemoved()

	/**
	 * Converts the tool information to a string format that is readable by
	 * locale. The entire list of wizards is then converted to a comma delimited
	 * string. If the tool passed in has no wizard list, the blank string is
	 * returned.
	 *  
	 * @param toolBarManager Resolves the tool name to wizard display name.
	 * @param tool The tool item whose wizard list must be returned.
	 * @return A comma delimited list of the wizards contained in a group. If
	 * the given tool item has no wizard list, an empty string is returned.
	 */
	public static String constructWizardList(ToolBarFile toolBarManager,
			ToolInfo tool) {
		StringBuffer sb;
		String[] wizardList;
		int i;
		ToolInfo y;
		WizardInfo wizardInfo;

		// Returns "" for a null tool or a tool without a wizard list. toolBarManager is only used
		// once a non-empty entry is met, and must not be null then.
		sb = new StringBuffer();
		if (tool != null) {
			wizardList = tool.getWizardList();
			if (wizardList != null) {
				sb = new StringBuffer();
				for (i = 0; i < wizardList.length; i++) {
					// A null or empty entry adds only a comma, and only after something has been
					// written. So {a,"",b} gives "A,,B", and a leading separator adds nothing.
					if ((wizardList[i] == null) ||
							(wizardList[i].length() == 0)) {
						y = new ToolInfo();
						y.setType(ToolInfo.WIZARD_SEPARATOR);
						if (sb.length() > 0) {
							sb.append(",");
						} // if not the first entry in the string buffer
					} //  if empty entry marks a separator
					else {
						// Names the tool bar list cannot find, or whose wizard has no WizardInfo,
						// are skipped without a comma. The WizardInfo display name is appended as
						// stored, without translation here.
						y = toolBarManager.findTool(wizardList[i]);
						if (y != null) {
							wizardInfo = VerifyWizardList.findItemByWizardName(y
									.getWizardName());
							if (wizardInfo != null) {
								if (sb.length() > 0) {
									sb.append(",");
								} // if not the first entry in the string buffer
								sb.append(wizardInfo.getDisplayName());
							} // if it has a wizard definition
						} // if it exists in the tool bar list
					} // else get entry from tool bar list
				} // loop over the list constructing a string
			} // if there is a list of wizards in the group
		} // if a tool is passed
		return sb.toString();
	} // constructWizardList(ToolBarFile, ToolInfo)

	/**
	 * Makes a comparison of one tool object to another. Tool object names are
	 * translated against their property file to determine a comparison value.
	 * 
	 * @param other The other object to compare this one against.
	 * @return A zero value if the two names have the same alphabetic ordering
	 * or <other> is not a tool item, a negative value if this object's name
	 * appears before <other>'s in alphabetic ordering; a positive value if
	 * <other>'s name appears before this object's name.
	 */
	public int compareTo(Object other) {
		int i = 0;  // no differences by default

		// Objects that are not ToolInfo compare as 0. Ordering uses String.compareTo on translated
		// names, so it is by character code and case-sensitive, not locale collation.
		if (other instanceof ToolInfo) {
			i = Translation.translate(this.getDisplayName()).compareTo(
					  Translation.translate(((ToolInfo)other).getDisplayName()));

		} // only compare if object is same type 
		return i;
	} // compareTo(Object)

	/**
	 * Determines if this group already contains the given wizard name.
	 * @param wizard The wizard being sought.
	 * @return A value of true if the given wizard is found. Otherwise, this
	 * method will return a false.
	 */
	public boolean findWizardInGroup(String wizard) {
		boolean found = false;
		int i = 0;
		
		// The match is exact and case-sensitive. A null wizard or a missing list gives false, and
		// null entries never match.
		if ((this.wizardList != null) && (wizard != null)) {
			while (!found && i < this.wizardList.length) {
				if (wizard.equals(this.wizardList[i])) {
					found = true;
				} else {
					i++;
				}
			}
		} // if there is a wizard list to check against
		
		return found;
	} // findWizardInGroup(String)
	
	/**
	 * Indicates a wizard that will execute as a single entity in the tool bar.
	 */
	public static final int WIZARD_SINGLE = 0;

	/**
	 * Indicates the start of a wizard group that executes from a pull-down
	 * tool item. The next items in this tool list will be all the wizards to
	 * execute from the one item.
	 */
	public static final int WIZARD_GROUP = 1;

	/**
	 * Indicates a separator item in the tool list.
	 */
	public static final int WIZARD_SEPARATOR = 2;

	/**
	 * These directories are used both as class-loader resource paths joined with "/" and as
	 * FileLib installed-directory names.
	 */
	public static final String TOOL_IMAGE = "Images/Tools";
	public static final String BIG_TOOL_IMAGE = "Images/BigTools";
	public static final String GIF_IMAGE_SUFFIX = ".gif";
	public static final String JPEG_IMAGE_SUFFIX = ".jpg";
	public static final String CAP_GIF_IMAGE_SUFFIX = ".GIF";
	public static final String CAP_JPEG_IMAGE_SUFFIX = ".JPG";
	/**
	 * setImage compares only the first character of these markers, so they must stay one character
	 * long for stripping to work.
	 */
	public static final String NORMAL_IMAGE_SUFFIX = "1";
	public static final String ROLLOVER_IMAGE_SUFFIX = "2";
	
	private boolean removed = false;  // value that indicates not removed yet

	/**
	 * A macro file that checks for command line arguments inside a macro file before
	 * running the corresponding wizard in this property.
	 */
	private String checkMacro;

} // class ToolInfo
