/*
 * Lets the user edit a list of time ranges. It reuses DataRangesWizard and replaces only the
 * title, the screen and how one stored pair is read. In each stored pair, the start and end times
 * are turned into "HH:MM" text in fields q0 and q1.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.TimeRangeListScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.DataRangesWizard;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.ScanToken;

public class TimeRangeListWizard extends DataRangesWizard
{
    protected class TimeRangeListStart extends DataRangesStartState
    {
        protected TimeRangeListStart()
        {
        }
        
        protected void setGadgetScreenTitle()
        {
            setScreenTitle("$<time_choice:c>");
        }

        protected void drawDataRangeScreen()
        {
            // The screen is stored in the inherited field screen before it is drawn.
            screen = new TimeRangeListScreen();
            drawScreen(screen, true);
        }

        /**
         * Reads two tokens per pair. For example, "0930" becomes "09:30" and "1745" becomes
         * "17:45". A token shorter than two characters throws StringIndexOutOfBoundsException.
         */
        protected void parsePairData(ScanToken token, DataList list)
        {
            String startTime = token.getString();
            setEntryData(list, "q0", startTime.substring(0, 2) + ":" + startTime.substring(2));
            String endTime = token.getString();
            setEntryData(list, "q1", endTime.substring(0, 2) + ":" + endTime.substring(2));
        }
    }

    public TimeRangeListWizard()
    {
    }
    
    protected GadgetStateObject gadgetStart()
    {
        return new TimeRangeListStart();
    }
}
