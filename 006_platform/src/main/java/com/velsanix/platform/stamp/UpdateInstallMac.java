package com.velsanix.platform.stamp;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * Update the install package for MacOS.
 * 
 */
public class UpdateInstallMac extends UpdateInstallPackage {

  /**
   * Return local filename associated with ICMS tag.
   * 
   * @return Return local filename to store to once it is retrieved.
   */
  public String getLocalFileName() {
    // The local name is the same for every client, even when the remote name differs.
    return "WorkFlowsInstall.dmg";
  }

  /**
   * Return remote filename associated with ICMS tag.
   * 
   * @return Return remote filename to retrieve.
   */
  public String getRemoteFileName() {
    // Only two client names are mapped, and any other client gives null.
    String clientName = Subroutine.getClientName();
    String remoteFilename = null;

    if (Clib.strEqual(clientName, "workflows")) {
      remoteFilename = "WorkFlowsInstall.dmg";
    } else if (Clib.strEqual(clientName, "accent")) {
      remoteFilename = "AccentInstall.dmg";
    }

    return remoteFilename;
  }
}
