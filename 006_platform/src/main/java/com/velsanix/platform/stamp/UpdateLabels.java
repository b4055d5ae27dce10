package com.velsanix.platform.stamp;

/**
 * An abstract class that generates a stamp for message labels
 */
public abstract class UpdateLabels extends UpdateLanguage {

	/** @see com.velsanix.platform.stamp.StampModel#getRemoteFileName() */
	public String getRemoteFileName() {
		return "labels";
	}

	/** @see com.velsanix.platform.stamp.StampModel#getServerTag() */
	public String getServerTag() {
		// Fixed server tag; only the subdirectory changes with the station language.
		return "LABELS";
	}
}
