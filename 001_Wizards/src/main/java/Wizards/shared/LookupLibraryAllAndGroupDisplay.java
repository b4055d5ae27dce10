/*
 * Builds a verify list that starts with a fixed all entry and then adds rows from the LIBR list,
 * the SRCL list, or both, as chosen by a bit flag. Each row is written as '+display;code|'. The
 * description is the display when _CFG_DISP_POLDESC is configured to one; otherwise the code is
 * used twice.
 */
package Wizards.shared;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.wizard.BuildVerifyList;

public class LookupLibraryAllAndGroupDisplay extends BuildVerifyList {

  /****************************************************************************
  * Class Constant Declarations
  ****************************************************************************/
  protected static int DISPLAYLIBS_ALL = 1;
  /**
   * The flags are bits, so ALL_AND_GROUP is 1 | 2 = 3 and both sections pass their bitwise tests.
   */
  protected static int DISPLAYLIBS_GROUPS = 2;
  protected static int DISPLAYLIBS_ALL_AND_GROUP = DISPLAYLIBS_ALL | DISPLAYLIBS_GROUPS;

  private int displayFlag = DISPLAYLIBS_ALL_AND_GROUP;

  /**
   * Any int is accepted, but only bits 1 and 2 are tested; a flag of 0 leaves just the all entry.
   */
  public void setDisplayFlag(int pFlag) {
     displayFlag = pFlag;
  }
  public LookupLibraryAllAndGroupDisplay() {
    super();
  }

  /**
   * build list
   *
   * @return the list of libraries and library groups
   */
  public Object buildVerifyList() {
    // Set up the StringBuffer
    StringBuffer returnedLibraries = new StringBuffer("+$<all_uc>;ALL||");

    // The all entry is written whatever the flag or the command results, so the result is never
    // empty. With flag 0 it is just '+$<all_uc>;ALL||'.
    if ((displayFlag & DISPLAYLIBS_ALL) != 0) {
      setSimpleData("WQ","LIBR");
      setSimpleData("Wz", "POLDESC|DISP_LIBR|MAINT_LIBR");
      // Send the command
      if (sendCommand("mq") == 0) {
        // Rows are read from list Lp, which the SRCL section reuses once this section is done.
        ListData libList = getList("Lp");
        int iSize = libList.size();
        for (int iIn = 0 ; iIn < iSize; iIn++) {
          DataList cordEntry = libList.getEntry(iIn);
          // Rows without ud are skipped even when only the code would be shown.
          if (!missingRequiredEntryData(cordEntry, "ud")) {
            if (ConfigLib.isConfiguredToOne("_CFG_DISP_POLDESC")) {
              returnedLibraries.append("+");
              returnedLibraries.append(getEntryData(cordEntry, "ud"));
              returnedLibraries.append(";");
              returnedLibraries.append(getEntryData(cordEntry, "uc"));
              returnedLibraries.append("|");
            } else {
                returnedLibraries.append("+");
                returnedLibraries.append(getEntryData(cordEntry, "uc"));
                returnedLibraries.append(";");
                returnedLibraries.append(getEntryData(cordEntry, "uc"));
                returnedLibraries.append("|");
            }
          }
        }
      }
    }

    // This runs after the first section, so with flag 3 the SRCL entries follow the LIBR entries
    // in the same buffer.
    if ((displayFlag & DISPLAYLIBS_GROUPS) != 0) {
      setSimpleData("WQ","SRCL");
      setSimpleData("Wz", "POLDESC");
      // Send the command
      if (sendCommand("mq") == 0) {
        ListData libList = getList("Lp");
        int iSize = libList.size();
        for (int iIn = 0 ; iIn < iSize; iIn++) {
          DataList cordEntry = libList.getEntry(iIn);
          if (!missingRequiredEntryData(cordEntry, "ud")) {
            if (ConfigLib.isConfiguredToOne("_CFG_DISP_POLDESC")) {
              returnedLibraries.append("+");
              returnedLibraries.append(getEntryData(cordEntry, "ud"));
              returnedLibraries.append(";");
              returnedLibraries.append(getEntryData(cordEntry, "uc"));
              returnedLibraries.append("|");
            } else {
                returnedLibraries.append("+");
                returnedLibraries.append(getEntryData(cordEntry, "uc"));
                returnedLibraries.append(";");
                returnedLibraries.append(getEntryData(cordEntry, "uc"));
                returnedLibraries.append("|");
          }          
        }
      }
    }
}

    return returnedLibraries.toString();
  }
}
