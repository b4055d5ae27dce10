package com.velsanix.platform.stamp;

import com.velsanix.platform.property.StationPreference;

/**
 * Describe parameters for updating the character translation table.
 * 
 */
public class UpdateCharTransTable extends UpdateStamp {
  private final static String tag = "CHARTRANS";

  private final static String model = "CHARTRANS";

  private final static String upath = "charsetsdir";

  private final static String filename = "chartrans";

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
   * Return path to the remote computer.
   * 
   * @return Path to the remote computer.
   */
  public String getUpath() {
    return upath;
  }

  /**
   * Return remote filename associated with ICMS tag.
   * 
   * @return Return remote filename to retrieve.
   */
  public String getRemoteFileName() {
    // Read from the preference on each call, so a table name T gives "T.chartrans".
    return StationPreference.getTranslationTable() + "." + filename;
  }

  /**
   * Return the remote sub-directory of where the file is located.
   * 
   * @return Remote sub-directory name.
   */
  public String getRemoteSubdirectory() {
    return null;
  }

  /**
   * Return the local sub-directory of where the file is to be stored into once
   * retrieved.
   * 
   * @return Local sub-direcotry name.
   */
  public String getLocalSubdirectory() {
    return "Configure";
  }

  /**
   * Return the file name associated with ICMS tag.
   * 
   * @return File name associated with ICMS tag.
   */
  public String getLocalFileName() {
    return filename;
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
   * Return name of the model name for displaying in the GUI.
   * 
   * @return Model name for displaying in the GUI.
   */
  public String getModelName() {
    return model;
  }

  /**
   * Create stamp entry for this file.
   * 
   * @return Stamp entry for this file.
   */
  public StampEntry createStampEntry() {
    // Stores the bare "chartrans" as the remote name and null local fields.
    // StampEntry.localFileName then gives "chartrans", and the Configure subdirectory is not
    // recorded.
    return new StampEntry(UpdateCharTransTable.tag,
        UpdateCharTransTable.upath, this.getRemoteSubdirectory(),
        UpdateCharTransTable.filename, UpdateCharTransTable.binary,
        null, null, this.getServerTag());
  }

  /**
   * Return true if this file should be created under base directory.
   * 
   * @return true=create under base directory.
   */
  public boolean createUnderBase() {
    // Its entry is written to and read from the under-base copy, and the corrected flag never
    // drops it.
    return true;
  }
  
  /**
   * Return the server tag name for this module.
   * 
   * @return Return the server tag name for this module.
   */
  public String getServerTag() {
    // Follows the translation table preference. Since equals compares server tags, an entry
    // recorded for another table no longer equals a new one.
    return StationPreference.getTranslationTable();
  }
  
  /**
   * Get the description for this file.
   * 
   * @return Description corresponding to the field name.
   */
  public String getDescription() {
    return "$<character_trans_table>";
  }
}
