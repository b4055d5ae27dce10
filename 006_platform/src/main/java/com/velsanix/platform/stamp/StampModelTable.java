package com.velsanix.platform.stamp;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Hold a table of stamp models to be updated.
 * 
 */
public class StampModelTable {
  /**
   * Shared by all callers. It is created by the first addStampModel, and is null before then and
   * again after unloadTable.
   */
  private static HashMap table = null; // <String,StampModel>

  private final static String CUSTOM_LABEL = "CUSTOM_LABEL";

  private final static String DELIV_LABEL = "DELIV_LABEL";

  private final static String CUSTOM_MESSAGE = "CUSTOM_MESSAGE";

  private final static String DELIV_MESSAGE = "DELIV_MESSAGE";

  private StampModelTable() {
  }

  /**
   * Add a stamp model object to the update list.
   * 
   * @param tag
   *          Corresponding ICMS tag.
   * @param stampModel
   *          StampModel object for this ICMS tag.
   */
  public static void addStampModel(String tag, StampModel stampModel) {
    if (table == null) {
      table = new HashMap();
    }
    // A second model added for the same tag replaces the first.
    table.put(tag, stampModel);
  }

  /**
   * Get the associated StampModel object using the ICMS tag as the key.
   * 
   * @param tag
   *          ICMS tag of file.
   * @return StampModel object.
   */
  public static StampModel getStampModel(String tag) {
    if (table != null) {
      return (StampModel) table.get(tag);
    }
    return null;
  }

  /**
   * Get the associated StampModel object using the tag suffix or the model
   * name as the key.
   * 
   * @param filename
   *          Name to find its StampModel object.
   * @return StampModel object.
   */
  public static StampModel getStampModelByName(String filename) {
    StampModel stampModel = null;
    if (filename != null && table != null) {
      // Tags such as ENGLISH_CUSTOM_LABEL resolve through the fixed keys, so those models must be
      // registered under the bare key, such as CUSTOM_LABEL.
      if (filename.endsWith(CUSTOM_LABEL)) {
        stampModel = getStampModel(CUSTOM_LABEL);
      } else if (filename.endsWith(DELIV_LABEL)) {
        stampModel = getStampModel(DELIV_LABEL);
      } else if (filename.endsWith(CUSTOM_MESSAGE)) {
        stampModel = getStampModel(CUSTOM_MESSAGE);
      } else if (filename.endsWith(DELIV_MESSAGE)) {
        stampModel = getStampModel(DELIV_MESSAGE);
      }

      // Otherwise matches on model name, as for LOGO and CUSTOM, whose model names equal their
      // tags. HashMap order is unspecified, so if model names repeat, any one of them may be
      // returned.
      if (stampModel == null) {
        Iterator itr = table.values().iterator();
        while (stampModel == null && itr.hasNext()) {
          stampModel = (StampModel) itr.next();
          if (!stampModel.getModelName().equals(filename)) {
            stampModel = null;
          }
        }
      }
    }
    return stampModel;
  }

  /**
   * Remove list of stamp models from the table list.
   */
  public static void unloadTable() {
    if (table != null) {
      table.clear();
      table = null;
    }
  }

  /**
   * Output contents of the StampModel into the screen.
   */
  public static void dump() {
    StampModel stampModel = null;
    if (table != null) {
      Iterator itr = table.values().iterator();
      while (itr.hasNext()) {
        stampModel = (StampModel) itr.next();
        System.out.println(stampModel);
      }
    }
  }
}
