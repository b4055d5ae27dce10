package com.velsanix.platform.stamp;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

/**
 * Describe parameters for updating custom help files.
 * 
 */
public class UpdateCustomHelps extends UpdateHelps {
  /**
   * Return the ICMS tag for this file.
   * 
   * @return ICMS tag for this file.
   */
  public String getTag() {
    // With language ENGLISH this gives ENGLISH_CUSTOM_HELPS; the tag and the remote subdirectory
    // both change with the language.
    return StationPreference.getLanguage() + "_CUSTOM_HELPS";
  }

  /**
   * Return the remote sub-directory of where the file is located.
   * 
   * @return Remote sub-directory name.
   */
  public String getRemoteSubdirectory() {
    return "Custom" + '/'
        + Clib.initialCapitalize(StationPreference.getLanguage());
  }

  /**
   * Return name of the model name for displaying in the GUI.
   * 
   * @return Model name for displaying in the GUI.
   */
  public String getModelName() {
    // Fixed for every language, unlike the tag.
    return "CUSTOM_HELP";
  }
}
