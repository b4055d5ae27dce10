package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.CircNoteScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class CircNoteState extends StateObject {

    public CircNoteState(String wizardName) {
        this.wizardName = wizardName;
    }

    // Display circ note state.
    //
    // We check to see if there are any circ notes to display; if there
    // are any, we display the circ note.
    protected void startState() {
        boolean bDisplay = false;
        String circNoteType = "c";
        // Dropped first so entries from an earlier zA call can't be counted.
        removeList("LC");
        setSimpleData("DE", "Y"); // Want only display flag data
        // A nonzero return counts as nothing to show, and the state closes without a screen.
        if (sendCommand("zA") == 0) {
            for (int i = 0; bDisplay == false && i < getListSize("LC"); i++) {
                DataList dataList = getListEntry("LC", i);
                // Only type "c" notes with NE present count; the loop stops at the first one.
                if (Clib.strEqual(getEntryData(dataList, "nK"), circNoteType) && missingRequiredEntryData(dataList, "NE") == false) {
                    bDisplay = true; // A circ note with text was found.
                }
            }
        }
        // Do we display this note?
        if (bDisplay) {
            setScreenTitle("$<IXINFOENTRYTYPE_desc_COMMENT>");
            addNextStep(10009, "$<nsbutton_close>");
            setDismissButton(10009);
            drawScreen(new CircNoteScreen(), true);
        } else {
            // Nothing for the user, just close up.
            close();
        }
    }

    // Any user action closes the state.
    public void handleUserAction(ActionObject action) {
        close();
    }

    private String wizardName;

}
