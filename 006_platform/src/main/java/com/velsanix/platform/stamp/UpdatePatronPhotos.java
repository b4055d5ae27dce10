package com.velsanix.platform.stamp;

/**
 * This class generates a patron photo stamp entry
 */
public class UpdatePatronPhotos extends UpdateStamp {
	private static final String tag = "PHOTOS";
	private static final String model = "PHOTOS";
	private static final String upath = "custom";
	/**
	 * Empty rather than null; it serves as both the remote and the local file name.
	 */
	private static final String filename = "";
	private static final boolean binary = true;
	/**
	 * Local subdirectory for photos; the remote one is "Photos".
	 */
	public static final String PATRON_IMAGE = "Images/Patrons";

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
		return "Photos";
	}

	/** @see com.velsanix.platform.stamp.StampModel#getLocalSubdirectory() */
	public String getLocalSubdirectory() {
		return PATRON_IMAGE;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getLocalFileName() */
	public String getLocalFileName() {
		return filename;
	}

	/** Should the image be downloaded in binary format. */
	public boolean getBinary() {
		return binary;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getModelName() */
	public String getModelName() {
		return model;
	}

	/** @see com.velsanix.platform.stamp.StampModel#createStampEntry() */
	public StampEntry createStampEntry() {
		// Fields are used directly, and the local subdirectory and file name go in as null rather
		// than from their getters, so overriding those getters does not change the entry.
		return new StampEntry(tag, upath, getRemoteSubdirectory(),
				filename, binary, null, null, getServerTag());
	}

	/** @see com.velsanix.platform.stamp.StampModel#createUnderBase() */
	public boolean createUnderBase() {
		// Returns true, as toolbar models do; the jar and install-package models return false.
		return true;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getServerTag() */
	public String getServerTag() {
		return getTag();
	}

	/** @see com.velsanix.platform.stamp.StampModel#getDescription() */
	public String getDescription() {
		return "$<patron_photos>";
	}

}
