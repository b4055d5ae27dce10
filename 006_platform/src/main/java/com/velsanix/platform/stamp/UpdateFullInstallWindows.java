package com.velsanix.platform.stamp;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * Describe the full install package for the Windows platform.
 * 
 */
public class UpdateFullInstallWindows extends UpdateInstallWindows {
  protected final static String FULL = "FULL_";

  /**
   * Return the ICMS tag for this file.
   * 
   * @return ICMS tag for this file.
   */
  public String getTag() {
    // The prefix gives the full package its own stamp entry, separate from the
    // UpdateInstallWindows one.
    return FULL + super.getTag();
  }

  /**
   * Return the local sub-directory of where the file is to be stored into once
   * retrieved.
   * 
   * @return Local sub-direcotry name.
   */
  public String getLocalSubdirectory() {
    return null;
  }

  /**
   * Return name of the model name for displaying in the GUI.
   * 
   * @return Model name for displaying in the GUI.
   */
  public String getModelName() {
    return "FULL_UPDATE";
  }

  public String getRemoteFileName() {
    // Fetches the f-prefixed remote file but saves it under the unprefixed name, so a parent name
    // N gives remote fN and local N.
    return "f" + super.getRemoteFileName();
  }

  public String getLocalFileName() {
    return super.getRemoteFileName();
  }

  /**
   * Return the server tag name for this module.
   * 
   * @return Return the server tag name for this module.
   */
  public String getServerTag() {
    String clientName = Subroutine.getClientName();
    String serverTag = getTag();
    // When update_wf_by_libr is Y the station library is appended, so library MAIN gives
    // WF_FULL_MAIN. Unrecognized client names keep the tag.
    if (Clib
        .strEqual(ConfigLib.getSystem("update_wf_by_libr"),
            "Y")) {
      if (Clib.strEqual(clientName, "workflows")) {
        serverTag = "WF_FULL_" + StationPreference.getStationLibrary();
      } else if (Clib.strEqual(clientName, "hyperion")) {
        serverTag = "HP_FULL_" + StationPreference.getStationLibrary();
      } else if (Clib.strEqual(clientName, "accent")) {
        serverTag = "AC_FULL_" + StationPreference.getStationLibrary();
      }
    } else {
      if (Clib.strEqual(clientName, "workflows")) {
        serverTag = "WF_FULL";
      } else if (Clib.strEqual(clientName, "hyperion")) {
        serverTag = "HP_FULL";
      } else if (Clib.strEqual(clientName, "accent")) {
        serverTag = "AC_FULL";
      }
    }
    return serverTag;
  }
}
