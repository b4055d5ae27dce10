/*
 * Shows one hold entry in UserHoldGlossaryScreen. NS, DX and HO are copied to simple data first,
 * and a combined QA/SA value is built in qa. The state number passed to the constructor decides
 * whether the screen opens in item mode. It also decides whether filled holds are skipped.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserHoldGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class UserHoldTableGlossaryInfo extends TableGlossaryObject {
    /**
     * The -1 is always replaced: the no-argument constructor uses 27.
     */
    private int calledFrom = -1;
    private boolean isItem = false;

    public UserHoldTableGlossaryInfo() {
          calledFrom = 27;  //default.
    }

    public UserHoldTableGlossaryInfo(int calledFrom) {
         this.calledFrom = calledFrom;
        // States 25, 10, 17 and 43 open the screen in item mode; any other number, including the
        // default 27, does not.
        if ((this.calledFrom == 25) || (this.calledFrom == 10) || (this.calledFrom == 17) ||
              (this.calledFrom == 43))
            isItem = true;
        else
          isItem = false;
    }

  protected void startGlossary(DataList listEntry) {
    // When called from state 11, a filled hold (HV set) is not displayed.
      if (calledFrom == 11 && !missingRequiredEntryData(listEntry, "HV"))
          return;
      setSimpleData("NS", getEntryData(listEntry, "NS"));
      setSimpleData("DX", getEntryData(listEntry, "DX"));
      setSimpleData("HO", getEntryData(listEntry, "HO"));
      if (missingRequiredEntryData(listEntry, "QA"))
              ;
      else {
          // For example, QA "3" and SA "10" give qa "3/10". When QA is missing, qa is left
          // unchanged.
          StringBuffer holdPriority = new StringBuffer( getEntryData(listEntry, "QA") );
          holdPriority.append("/");
          holdPriority.append(getEntryData(listEntry, "SA"));
          setEntryData(listEntry, "qa", holdPriority.toString());
      }

    drawScreen(new UserHoldGlossaryScreen(listEntry, isItem));
   }
}
