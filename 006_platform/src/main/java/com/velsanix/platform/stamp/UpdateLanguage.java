package com.velsanix.platform.stamp;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

/**
 * This abstract class generates a language stamp entry
 */
public abstract class UpdateLanguage extends UpdateStamp {

	/** Return that this file should be updated as a binary. */
	public boolean getBinary() {
		return true;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getRemoteSubdirectory() */
	public String getRemoteSubdirectory() {
		String language = StationPreference.getLanguage();
		// Example: "ENGLISH" or "english" becomes "English"; a null or empty language gives a null
		// subdirectory.
		language = Clib.initialCapitalize(language);
		return language;
	}

	/** @see com.velsanix.platform.stamp.StampModel#createStampEntry() */
	public StampEntry createStampEntry() {
		// Each value comes from its getter, so subclass overrides of the file name and tag reach
		// the entry.
		return new StampEntry(getTag(), getUpath(), getRemoteSubdirectory(),
				getRemoteFileName(), getBinary(), getLocalSubdirectory(),
				getLocalFileName(), getServerTag());
	}

	/** @see com.velsanix.platform.stamp.StampModel#createUnderBase() */
	public boolean createUnderBase() {
		return false;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getModelName() */
	public String getModelName() {
		// The model name is whatever getTag returns in the subclass.
		return getTag();
	}
}
