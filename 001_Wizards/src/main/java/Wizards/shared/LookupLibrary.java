/*
 * Builds a verify list of library codes for a wizard field from the comma-separated libraries that
 * a LIBG query returns. The constructor picks which data code supplies the WP value for that
 * query. The flags includeAll, displayGroup and saveAllAsEmpty decide whether a leading all entry
 * is written and how it looks; the subclasses only set these flags. Each entry is written as
 * '+display;value|', and the all entry ends with '||'.
 */
package Wizards.shared;

import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.BuildVerifyList;

public class LookupLibrary extends BuildVerifyList {

  /**
   * These are data codes whose stored value is used as the LIBG lookup key; each subclass picks
   * one through the constructor.
   */
  protected static final String CIRC_DISPLAY = "uD";
  protected static final String CIRC_MODIFY = "uE";
  protected static final String USER_DISPLAY = "uH";
  protected static final String USER_MODIFY = "uI";
  protected static final String BILL_DISPLAY = "uJ";
  protected static final String BILL_MODIFY = "uK";
  protected static final String CALL_MODIFY = "uQ";
  protected static final String ITEM_MODIFY = "uR";
  protected static final String MARC_MODIFY = "uS"; 
  /**
   * This defaults to CIRC_MODIFY when the no-argument constructor is used.
   */
  private String policyNameDataCode = CIRC_MODIFY;
  private boolean includeAll = false;
  private boolean displayGroup = false;
  private boolean saveAllAsEmpty = false;

  public LookupLibrary() {
      super();
  }
  /**
   * Asking for the group display always turns on includeAll, because the group itself becomes the
   * all entry.
   */
  public LookupLibrary(String pPolicyNameDataCode, boolean pDisplayGroup) {
      super();
      policyNameDataCode = pPolicyNameDataCode;
      if (pDisplayGroup) {
          includeAll = true;
      }
      displayGroup = pDisplayGroup;
  }
  public LookupLibrary(String pPolicyNameDataCode) {
      super();
      policyNameDataCode = pPolicyNameDataCode;
  }

  /**
  * Sets whether the "all libraries" option is included
  **/
  protected void includeALL(boolean pInclude) {
      includeAll = pInclude;
  }

  /**
  * If include all, save it as ""
  **/
  protected void includeAllEmpty() {
      // Turns the all entry on and leaves its value empty, giving '+$<all_libs:u>;||' instead of
      // '+$<all_libs:u>;ALL_LIBS||'. This has no effect on the value when displayGroup is set.
      includeAll = true;
      saveAllAsEmpty = true;
  }

  /**
   * buildVerifyList
   *
   * @return the list of library names.
   */
  public Object buildVerifyList() {

    StringBuffer finalList = new StringBuffer();

    setSimpleData("WQ", "LIBR");
    setSimpleData("WP", getSimpleData("FE"));
    setSimpleData("Wz", "POLNAME|POLDESC|DISP_LIBR|MAINT_LIBR|SERDISP_LIBR|SERMAINT_LIBR|CIR_D_LIBR|CIR_M_LIBR|CAT_D_LIBR|CAT_M_LIBR|USER_D_LIBR|USER_M_LIBR|BILL_D_LIBR|BILL_M_LIBR|CALL_M_LIBR|ITEM_M_LIBR|MARC_M_LIBR");
    // The result stays an empty string unless both mp commands return 0. The second call
    // overwrites WQ, WP and Wz, so none of the first call's settings carry over.
    if (sendCommand("mp") == 0) {
      setSimpleData("WQ", "LIBG");
      setSimpleData("WP", getSimpleData(policyNameDataCode));
      setSimpleData("Wz", "POLNAME|POLDESC|LIBRARIES");
      if (sendCommand("mp") == 0) {
          if (includeAll) {
              if (displayGroup) {
                  // Show the library group itself as the "all" option
                  finalList.append('+');
                  // The group's own description or code, taken from the second command, labels the
                  // all entry.
                  if (ConfigLib.isConfiguredToOne("_CFG_DISP_POLDESC")) {
                      finalList.append(getSimpleData("ud"));
                  } else {
                      finalList.append(getSimpleData("uc"));
                  }
                  finalList.append(';');
                  finalList.append("ALL_LIBS");
                  finalList.append("||");
              } else {
                  finalList.append("+$<all_libs:u>");            
                  finalList.append(';');
                  // for special case, leave the value as empty
                  if (!saveAllAsEmpty) {
                      finalList.append("ALL_LIBS");
                  }
                  finalList.append("||");
              }
          }       
          // Example with POLDESC display off and includeAll off: a ue value of 'A,B' gives
          // '+A;A|+B;B|'.
          String pchLibrary = getSimpleData("ue");
          ScanToken liScanner = new ScanToken(pchLibrary, ",");

          // Build the list.  The value returned from the Siriuscommand "mp" is a
          // comma delimited list of library codes.  All we have to do is separate
          // them out.
          while (liScanner != null && liScanner.more()) {
            // Show the policy description when configured to do so
            if (ConfigLib.isConfiguredToOne("_CFG_DISP_POLDESC")) {
              // Each library gets its own mp command, which replaces the group's ud and uc values.
              // A library whose command fails is left out of the list.
              setSimpleData("WQ", "LIBR");
              setSimpleData("WP", liScanner.getString());
              setSimpleData("Wz", "POLDESC|POLNAME");
              if (sendCommand("mp") == 0) {
                  finalList.append('+');
                  finalList.append(getSimpleData("ud"));
                  finalList.append(';');
                  finalList.append(getSimpleData("uc"));
                  finalList.append('|');
              }                                    
            } else {
                String listItem = liScanner.getString();
                finalList.append('+');
                finalList.append(listItem);
                finalList.append(';');
                finalList.append(listItem);
                finalList.append('|');
            }            
          }
      }
    }
    return finalList.toString();
  }
}
