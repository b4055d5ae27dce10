package com.velsanix.platform.stamp;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * This abstract class generates a stamp entry for a client install package
 */
public abstract class UpdateInstallPackage extends UpdateStamp {
	/**
	 * The tag, upath and model values here are shared by every install package; subclasses supply
	 * only the remote file name.
	 */
	protected static final String tag = "UPDATE";
	protected static final String upath = "clients";
	protected static final String model = "UPDATE";
	protected static final boolean binary = true;

	/** @see com.velsanix.platform.stamp.StampModel#getTag() */
	public String getTag() {
		return tag;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getUpath() */
	public String getUpath() {
		return upath;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getRemoteSubdirectory() */
	public String getRemoteSubdirectory() {
		// No subdirectory, and the local side follows it, so both are null.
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
		// Each value comes from its getter, so a subclass's file name reaches the entry.
		return new StampEntry(getTag(), getUpath(), getRemoteSubdirectory(),
				getRemoteFileName(), getBinary(), getLocalSubdirectory(),
				getLocalFileName(), getServerTag());
	}

	/** @see com.velsanix.platform.stamp.StampModel#createUnderBase() */
	public boolean createUnderBase() {
		return false;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getServerTag() */
	public String getServerTag() {
		// Any client other than the three named keeps the plain tag "UPDATE".
		String clientName = Subroutine.getClientName();
		String serverTag = getTag();

		// When updating by library, the station library is appended to the tag
		String updateWFByLibrary = ConfigLib.getSystem("update_wf_by_libr");
		// Only the exact value "Y" turns on per-library tags; null or "y" takes the else branch.
		// Example: workflows at library MAIN gives "WF_UPDATE_MAIN".
		if (Clib.strEqual(updateWFByLibrary, "Y")) {
			if (Clib.strEqual(clientName, "workflows"))
				serverTag = "WF_UPDATE_" + StationPreference.getStationLibrary();
			else if (Clib.strEqual(clientName, "hyperion"))
				serverTag = "HP_UPDATE_" + StationPreference.getStationLibrary();
			else if (Clib.strEqual(clientName, "accent"))
				serverTag = "AC_UPDATE_" + StationPreference.getStationLibrary();
		} else {
			if (Clib.strEqual(clientName, "workflows"))
				serverTag = "WF_UPDATE";
			else if (Clib.strEqual(clientName, "hyperion"))
				serverTag = "HP_UPDATE";
			else if (Clib.strEqual(clientName, "accent"))
				serverTag = "AC_UPDATE";
		}
		return serverTag;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getDescription() */
	public String getDescription() {
		return "$<install_package>";
	}
}
