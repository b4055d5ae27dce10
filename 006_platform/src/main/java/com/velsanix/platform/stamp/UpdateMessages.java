package com.velsanix.platform.stamp;

/**
 * An abstract class that generates a stamp for messages
 */
public abstract class UpdateMessages extends UpdateLanguage {

	/** @see com.velsanix.platform.stamp.StampModel#getRemoteFileName() */
	public String getRemoteFileName() {
		return "messages";
	}

	/** @see com.velsanix.platform.stamp.StampModel#getServerTag() */
	public String getServerTag() {
		// Fixed server tag; the messages file sits under the language subdirectory.
		return "MESSAGES";
	}
}
