package com.velsanix.platform.stamp;

/**
 * This class generates a stamp entry for screens.jar
 */
public class UpdateScreens extends UpdateStamp {
	private static final String tag = "SCREENS";
	private static final String model = "SCREENS";
	private static final String upath = "clients";
	private static final String filename = "screens.jar";
	private static final boolean binary = true;

	/** @see com.velsanix.platform.stamp.StampModel#getTag() */
	public String getTag() {
		return tag;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getUpath() */
	public String getUpath() {
		return upath;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getRemoteFileName() */
	public String getRemoteFileName() {
		return filename;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getRemoteSubdirectory() */
	public String getRemoteSubdirectory() {
		// Null subdirectory; toString prints an empty field for it, and the local side matches.
		return null;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getLocalSubdirectory() */
	public String getLocalSubdirectory() {
		return getRemoteSubdirectory();
	}

	/** Return if this file should be updated as a binary. */
	public boolean getBinary() {
		return binary;
	}

	/** Return the name of this model. */
	public String getModelName() {
		return model;
	}

	/** @see com.velsanix.platform.stamp.StampModel#createStampEntry() */
	public StampEntry createStampEntry() {
		// Uses the fields, not the getters, with null local subdirectory and file name, so a
		// subclass overriding getRemoteFileName would not change the entry.
		return new StampEntry(tag, upath, getRemoteSubdirectory(),
				filename, binary, null, null, getServerTag());
	}

	/** @see com.velsanix.platform.stamp.StampModel#createUnderBase() */
	public boolean createUnderBase() {
		return false;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getServerTag() */
	public String getServerTag() {
		// The server tag is always the tag "SCREENS"; no per-client or per-library variant.
		return getTag();
	}

	/** @see com.velsanix.platform.stamp.StampModel#getDescription() */
	public String getDescription() {
		return "$<screens>";
	}
}
