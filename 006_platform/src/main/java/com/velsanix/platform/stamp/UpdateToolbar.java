package com.velsanix.platform.stamp;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * An abstract class that generates a stamp for toolbar files (*.tb).
 * The remote subdirectory is the local subdirectory followed by the
 * capitalized client name, or K12 for an Accent configuration.
 */
public abstract class UpdateToolbar extends UpdateStamp {

	/** @see com.velsanix.platform.stamp.StampModel#getUpath() */
	public String getUpath() {
		return "clients";
	}

	/** @see com.velsanix.platform.stamp.StampModel#getRemoteFileName() */
	public String getRemoteFileName() {
		return "*.tb";
	}

	/** @see com.velsanix.platform.stamp.StampModel#getRemoteSubdirectory() */
	public String getRemoteSubdirectory() {
		// Example: local "Toolbars" with client "workflows" gives "Toolbars/Workflows", or
		// "Toolbars/K12" under an Accent configuration. A null or empty client name appends
		// "null".
		StringBuffer sb = new StringBuffer(getLocalSubdirectory() + "/");
		if (ConfigLib.isConfigAccent())
			sb.append("K12");
		else
			sb.append(Clib.initialCapitalize(Subroutine.getClientName()));
		return sb.toString();
	}

	/** Return that the files are to be downloaded as binaries. */
	public boolean getBinary() {
		return true;
	}

	/** @see com.velsanix.platform.stamp.StampModel#createStampEntry() */
	public StampEntry createStampEntry() {
		// The file name goes in as null rather than the "*.tb" pattern, and the server tag is null
		// too.
		return new StampEntry(getTag(), getUpath(),
				getRemoteSubdirectory(), null, getBinary(),
				null, null, getServerTag());
	}

	/** Return that the server tag should not be used. */
	public boolean useServerTag() {
		// Goes with getServerTag below, which always returns null.
		return false;
	}

	/** @see com.velsanix.platform.stamp.StampModel#getServerTag() */
	public String getServerTag() {
		return null;
	}

	/** @see com.velsanix.platform.stamp.StampModel#createUnderBase() */
	public boolean createUnderBase() {
		return true;
	}
}
