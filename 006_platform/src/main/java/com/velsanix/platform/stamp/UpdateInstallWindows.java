/*
 * Picks the Windows update installer file name from the running client's name. Every other stamp
 * setting is inherited from the install-package base class.
 */
package com.velsanix.platform.stamp;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * This class generates a stamp entry for the Windows install package
 */
public class UpdateInstallWindows extends UpdateInstallPackage {

	/** @see com.velsanix.platform.stamp.StampModel#getRemoteFileName() */
	public String getRemoteFileName() {
		String clientName = Subroutine.getClientName();
		String remoteFileName = null;
		// Matching uses Clib.strEqual, so it is case-sensitive and null-safe. A client name of
		// "Workflows" or null matches nothing and leaves the name null.
		if (Clib.strEqual(clientName, "workflows"))
			remoteFileName = "upd_jwf.exe";
		else if (Clib.strEqual(clientName, "hyperion"))
			remoteFileName = "upd_jhp.exe";
		else if (Clib.strEqual(clientName, "accent"))
			remoteFileName = "upd_jac.exe";
		return remoteFileName;
	}
}
