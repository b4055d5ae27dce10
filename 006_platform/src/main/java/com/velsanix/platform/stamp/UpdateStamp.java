/*
 * Supplies shared defaults for stamp models: a local file name that mirrors the remote one, and a
 * settable server stamp file name that starts as "stamp". It also builds a pipe-delimited debug
 * string from the subclass getters.
 */
package com.velsanix.platform.stamp;

/**
 * An abstract class that implements some basic <code>StampModel</code> methods
 */
public abstract class UpdateStamp implements StampModel {
	private String serverStampFilename;
	
	public UpdateStamp() {
		serverStampFilename = "stamp";
	}

	/** @see com.velsanix.platform.stamp.StampModel#getLocalFileName() */
	public String getLocalFileName() {
		// Subclasses that don't override this use the remote name locally too, so
		// UpdateInstallWindows gets a null local name for an unknown client.
		return getRemoteFileName();
	}

	public String getServerStampFilename() {
		return serverStampFilename;
	}

	public void setServerStampFilename(String serverStampFilename) {
		this.serverStampFilename = serverStampFilename;
	}
	
	/**
	 * Returns a pipe-delimited <code>StampModel</code> entry for debugging.
	 * @return String representation of a <code>StampModel</code> object.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(getTag());
		sb.append("|");
		sb.append(getUpath());
		sb.append("|");
		// Null parts become empty fields rather than the text "null", so each of the seven fields
		// keeps its place. For example, UpdateScreens gives
		// "SCREENS|clients||screens.jar|Y||screens.jar|".
		if (getRemoteSubdirectory() != null)
			sb.append(getRemoteSubdirectory());
		sb.append("|");
		if (getRemoteFileName() != null)
			sb.append(getRemoteFileName());
		sb.append("|");
		if (getBinary())
			sb.append("Y");
		else
			sb.append("N");
		sb.append("|");
		if (getLocalSubdirectory() != null)
			sb.append(getLocalSubdirectory());
		sb.append("|");
		if (getLocalFileName() != null)
			sb.append(getLocalFileName());
		sb.append("|");
		return sb.toString();
	}
}
