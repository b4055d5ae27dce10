package com.velsanix.platform.stamp;

/**
 * Describe the delivered toolbar file for updating from the remote web site.
 * 
 */
public class UpdateDelivToolbar extends UpdateToolbar {
  /**
   * Return the ICMS tag for this file.
   * 
   * @return ICMS tag for this file.
   */
  public String getTag() {
    // Fixed tag that does not depend on the language; it is this entry's key in Stamps.
    return "TOOLBAR";
  }

  /**
   * Return the local subdirectory for downloading the file.
   * 
   * @return Local subdirectory for downloading the file.
   */
  public String getLocalSubdirectory() {
    return "Toolbar";

  }

  /**
   * Return name of the model name for displaying in the GUI.
   * 
   * @return Model name for displaying in the GUI.
   */
  public String getModelName() {
    // Shown in the update dialog; it differs from the TOOLBAR tag.
    return "DELIV_TOOLBAR";
  }
  
  /**
   * Get the description for this file.
   * 
   * @return Description corresponding to the field name.
   */
  public String getDescription() {
    return "$<delivery_toolbar_files>";
  }
}
