package com.velsanix.platform.stamp;

import com.velsanix.platform.property.StationPreference;

/**
 * Describe parameters for updating custom messages file.
 * 
 */
public class UpdateCustomMessages extends UpdateMessages {
  /**
   * Return the ICMS tag for this file.
   * 
   * @return ICMS tag for this file.
   */
  public String getTag() {
    // ENGLISH gives ENGLISH_CUSTOM_MESSAGE, and that suffix makes StampModelTable resolve it
    // through the CUSTOM_MESSAGE key.
    return StationPreference.getLanguage() + "_CUSTOM_MESSAGE";
  }

  /**
   * Return path to the remote computer.
   * 
   * @return Path to the remote computer.
   */
  public String getUpath() {
    return "languagecustomdir";
  }

  /**
   * Return the local sub-directory of where the file is to be stored into once
   * retrieved.
   * 
   * @return Local sub-direcotry name.
   */
  public String getLocalSubdirectory() {
    // Nests the remote subdirectory under Language/Custom, so the local layout mirrors the remote
    // one.
    return "Language" + '/' + "Custom" + '/' + getRemoteSubdirectory();
  }
  
  /**
   * Get the description for this file.
   * 
   * @return Description corresponding to the field name.
   */
  public String getDescription() {
    return "$<custom_messages_file>";
  }
}
