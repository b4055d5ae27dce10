package com.velsanix.platform.stamp;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;

/**
 * Update help files. Only the files for the current language are downloaded.
 * 
 */
public abstract class UpdateHelps extends UpdateStamp {
  private final static String upath = "clients";

  /**
   * Shared by every help model, which differ only in tag and subdirectories, so they all fetch the
   * same jar under HELPS.
   */
  private final static String serverTag = "HELPS";

  private final static String filename = "Velsanix_Online_Help.jar";

  private final static boolean binary = true;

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
   * Return the local sub-directory of where the file is to be stored into once
   * retrieved.
   * 
   * @return Local sub-direcotry name.
   */
  public String getLocalSubdirectory() {
    // Read from the language preference on each call.
    return Clib.initialCapitalize(StationPreference.getLanguage());
  }

  /**
   * Create stamp entry for this file.
   * 
   * @return Stamp entry for this file.
   */
  public StampEntry createStampEntry() {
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
    // Written to the non-base copy; once the corrected flag exists, the local copy no longer
    // supplies it.
    return false;
  }

  /**
   * Return the server tag name for this module.
   * 
   * @return Return the server tag name for this module.
   */
  public String getServerTag() {
    return serverTag;
  }
  
  /**
   * Get the description for this file.
   * 
   * @return Description corresponding to the field name.
   */
  public String getDescription() {
    return "";
  }
}
