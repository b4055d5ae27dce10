package com.velsanix.platform.stamp;

import com.velsanix.platform.property.StationPreference;

/**
 * Describe parameters for updating the delivered messages file.
 * 
 */
public class UpdateDelivMessages extends UpdateMessages {
  /**
   * Return the ICMS tag for this file.
   * 
   * @return ICMS tag for this file.
   */
  public String getTag() {
    // ENGLISH gives ENGLISH_DELIV_MESSAGE, and that suffix makes StampModelTable resolve it
    // through the DELIV_MESSAGE key.
    return StationPreference.getLanguage() + "_DELIV_MESSAGE";
  }

  /**
   * Return path to the remote computer.
   * 
   * @return Path to the remote computer.
   */
  public String getUpath() {
    return "languagedir";
  }

  /**
   * Return the local sub-directory of where the file is to be stored into once
   * retrieved.
   * 
   * @return Local sub-direcotry name.
   */
  public String getLocalSubdirectory() {
    // Nests the remote subdirectory under Language/Deliv, mirroring the custom layout under
    // Language/Custom.
    return "Language" + '/' + "Deliv" + '/' + getRemoteSubdirectory();
  }
  
  /**
   * Get the description for this file.
   * 
   * @return Description corresponding to the field name.
   */
  public String getDescription() {
    return "$<deliv_messages_file>";
  }
}
