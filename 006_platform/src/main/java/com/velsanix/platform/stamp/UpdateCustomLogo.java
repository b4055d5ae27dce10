package com.velsanix.platform.stamp;

/**
 * Describe parameters for updating the custom logo.
 * 
 */
public class UpdateCustomLogo extends UpdateStamp {
  private final static String upath = "clients";

  private final static String tag = "LOGO";

  private final static String filename = "customlogo.gif";

  private final static boolean binary = true;

  /**
   * Return the ICMS tag for this file.
   * 
   * @return ICMS tag for this file.
   */
  public String getTag() {
    return tag;
  }

  /**
   * Return name of the model name for displaying in the GUI.
   * 
   * @return Model name for displaying in the GUI.
   */
  public String getModelName() {
    // Equal to the tag, so StampModelTable finds this model by its LOGO tag.
    return this.getTag();
  }

  /**
   * Return path to the remote computer.
   * 
   * @return Path to the remote computer.
   */
  public String getUpath() {
    return upath;
  }

  /**
   * Return whether the file is binary.
   * 
   * @return true = binary file.
   */
  public boolean getBinary() {
    return binary;
  }

  /**
   * Return remote filename associated with ICMS tag.
   * 
   * @return Return remote filename to retrieve.
   */
  public String getRemoteFileName() {
    return filename;
  }

  /**
   * Return the remote sub-directory of where the file is located.
   * 
   * @return Remote sub-directory name.
   */
  public String getRemoteSubdirectory() {
    return "Custom";
  }

  /**
   * Return the local sub-directory of where the file is to be stored into once
   * retrieved.
   * 
   * @return Local sub-direcotry name.
   */
  public String getLocalSubdirectory() {
    return "Images";
  }

  /**
   * Create stamp entry for this file.
   * 
   * @return Stamp entry for this file.
   */
  public StampEntry createStampEntry() {
    // Records the remote path Custom/customlogo.gif and the local directory Images.
    return new StampEntry(this.getTag(), this.getUpath(),
        this.getRemoteSubdirectory(), this.getRemoteFileName(),
        this.getBinary(), this.getLocalSubdirectory(), this.getLocalFileName(), this.getServerTag());
  }

  /**
   * Return true if this file should be created under base directory.
   * 
   * @return true=create under base directory.
   */
  public boolean createUnderBase() {
    // Its entry belongs to the non-base copy, and once the corrected flag exists it is no longer
    // read from the local copy.
    return false;
  }

  /**
   * Return the server tag name for this module.
   * 
   * @return Return the server tag name for this module.
   */
  public String getServerTag() {
    // Same as the tag LOGO, and equals compares it, so changing it changes entry equality.
    return this.getTag();
  }
  
  /**
   * Get the description for this file.
   * 
   * @return Description corresponding to the field name.
   */
  public String getDescription() {
    return "$<custom_logo>";
  }
}
