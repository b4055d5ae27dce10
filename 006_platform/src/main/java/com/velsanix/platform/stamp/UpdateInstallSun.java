package com.velsanix.platform.stamp;

/**
 * This class generates a stamp entry for the Solaris install package
 */
public class UpdateInstallSun extends UpdateInstallPackage {

	/** @see com.velsanix.platform.stamp.StampModel#getRemoteFileName() */
	public String getRemoteFileName() {
		// The same file name is used for every client name, unlike the Windows package.
		return "upd_jwf.solaris";
	}
}
