package com.velsanix.platform.stamp;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.BaseDirectory;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Read a repository of stamp entries from an update file. It will indicate for
 * particular type of resources to be downloaded. It will also indicate if there
 * is a new revision of those resources available at the web site.
 * 
 */
public class Stamps extends FileManipulation {
  // Key is the tag, object is a StampEntry
  private static HashMap stampList = null; //<String,StampEntry>

  private static String STAMP_FILE = "stamp";

  private final static String STAMP_CORRECTED = "corrected";

  /**
   * Private constructor. Use static methods to manipulate map data.
   */
  private Stamps() {
    // Read the public copy, then the local copy of the stamp file
    super(false, "Property", STAMP_FILE);
    // Entries are keyed by tag, so a local entry replaces a public entry with the same tag.
    readFile();
    super.init(true, "Property", STAMP_FILE);
    readFile();

    // Check if the corrected flag exist, the one found in the installed
    // directory. If it does not exist, touch the corrected file.
    if (!FileLib.fileExistsUnderInstalledDirectory(null, STAMP_CORRECTED)) {
      // The flag is created only after both reads, so the first load still keeps non-base entries
      // from the local copy and later loads drop them. A failed create is ignored, and the filter
      // then stays off.
      File f = new File(FileLib.makeInstalledPath(STAMP_CORRECTED));
      try {
        f.createNewFile();
      } catch (Exception e) {
      }
    }
  }

  /**
   * Load the stamp file into memory.
   * 
   * @return StampFile management static class.
   */
  public static Stamps loadStampFile() {
    // Only the first call after an unload reads the files and returns a Stamps. While the file is
    // loaded it returns null.
    if (stampList == null) {
      stampList = new HashMap();
      return new Stamps();
    }
    return null;
  }

  /**
   * Unload the contents of the stamp file.
   */
  public static void unloadStampFile() {
    if (stampList != null) {
      stampList.clear();
      stampList = null;
    }
  }

  /**
   * Retrieve the file location of the update stamp file.
   * 
   * @return Full path location of update stamp file.
   */
  protected String getFileToReadFrom() {
    return createPath;
  }

  /**
   * Write the current contents into the update stamp file.
   */
  public void writeFile() {
    // Update the local copy of the stamp file
    super.init(true, "Property", STAMP_FILE);
    // The local copy is written whether or not the user has admin privilege.
    super.writeFile(false);

    // Update the public copy of the stamp file if the application has
    // permission
    if (Subroutine.hasSystemAdminPrivilege()) {
      super.init(false, "Property", STAMP_FILE);
      super.writeFile(false);
    }
  }

  /**
   * Allow extended class to write out file entry.
   * 
   * @param bw
   *          Buffered writer to the update stamp file.
   */
  public void writeEntry(BufferedWriter bw) throws IOException {
    StampEntry stampEntry = null;
    Collection mapvalues = stampList.values();
    // Each entry goes to exactly one copy: the registered model's createUnderBase decides,
    // otherwise the entry's own underBase. Null values are skipped.
    for (Iterator iter = mapvalues.iterator(); iter.hasNext();) {
      stampEntry = (StampEntry) iter.next();
      if (stampEntry != null) {
        StampModel stampModel = StampModelTable.getStampModelByName(stampEntry
            .getTag());
        if (stampModel != null) {  // we can do checking here
          if (createUnderBase) {
            if (stampModel.createUnderBase()) {
              stampEntry.write(bw);  // write this entry
            }
          } else {
            if (!stampModel.createUnderBase()) {
              stampEntry.write(bw);  // write this entry
            }
          }
        } else {
          if (createUnderBase) {
            if (stampEntry.isUnderBase()) {
              stampEntry.write(bw);  // write this entry
            }
          } else {
            if (!stampEntry.isUnderBase()) {
              stampEntry.write(bw);  // write this entry
            }
          }
        }
      }
    }
  }

  /**
   * Read each entry of the stamp file into memory. Check whether it should be
   * loaded into memory.
   * 
   * @param stampLine
   *          Contain a line entry from the stamp file.
   */
  public void readEntry(String stampLine) throws Exception {
    boolean readEntry = true;  //default will be to include the entry

    if (stampList != null) {
      // A line with no registered model keeps underBase true, so it is written to the under-base
      // copy.
      StampEntry stampEntry = new StampEntry(stampLine);
      StampModel stampModel = StampModelTable.getStampModelByName(stampEntry
          .getTag());
      if (stampModel != null) { // we can do checking here
        stampEntry.setUnderBase(stampModel.createUnderBase());
        // Once the corrected flag exists, the local copy no longer supplies
        // entries that are not created under the base directory.
        if (createUnderBase && !stampModel.createUnderBase()
            && FileLib.fileExistsUnderInstalledDirectory(null,
                STAMP_CORRECTED)) {
          readEntry = false;
        }
      }
      
      // We can read the contents of this entry, otherwise ignore it
      if (readEntry) {
        stampList.put(stampEntry.getTag(), stampEntry);
      }
    }
  }

  /**
   * Find the StampEntry object using the tag name as the key.
   * 
   * @param tag
   *          Tag name to search by.
   * @return Null if object is not found, otherwise a StampEntry object.
   */
  private static StampEntry findEntry(String tag) {
    StampEntry stampEntry = null;
    if (stampList != null) {
      // Returns null while the stamp file is not loaded.
      stampEntry = (StampEntry) stampList.get(tag);
    }
    return stampEntry;
  }

  /**
   * Find the StampEntry object using the tag name as the key.
   * 
   * @param tag
   *          Tag name to search by.
   * @return Null if object is not found, otherwise a StampEntry object.
   */
  public static StampEntry find(String tag) {
    return findEntry(tag);
  }

  /**
   * Add an entry into the Stamps list.
   * 
   * @param stampEntry
   *          Contain information to be added into the Stamps list.
   */
  public static void addEntry(StampEntry stampEntry) {
    // Loads the files first if needed, so the added entry replaces any entry read with the same
    // tag.
    loadStampFile();
    stampList.put(stampEntry.getTag(), stampEntry);
  }

  /**
   * Output contents of the stamp list.
   */
  public static void dump() {
    StampEntry stampEntry = null;
    Collection mapvalues = stampList.values();
    for (Iterator iter = mapvalues.iterator(); iter.hasNext();) {
      stampEntry = (StampEntry) iter.next();
      System.out.println(stampEntry);
    }
  }

  /**
   * Remove this entry from the list.
   * 
   * @param stampEntry
   *          Remove this entry from the list.
   */
  public static void removeEntry(StampEntry stampEntry) {
    if (stampList != null) {
      // Removes by tag, so any entry with that tag is removed, not only this instance.
      stampList.remove(stampEntry.getTag());
    }
  }

  public static void main(String args[]) {

    // args[0] is the base directory. The program only loads the stamp file.
    BaseDirectory bd = new BaseDirectory(args[0]);
    WorkstationSettings.setBaseDirectory(bd);
    StationPreference.setLanguage("ENGLISH");
    Stamps.loadStampFile();
  }
}
