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
            screen = new TimeRangeListScreen();
            drawScreen(screen, true);
        }

        /**
         * Each token holds a time with no colon. One is inserted after the first two characters,
         * so "0930" becomes "09:30". A token shorter than two characters makes substring throw.
         */
        protected void parsePairData(ScanToken token, DataList list)
        {
            String s = token.getString();
            setEntryData(list, "q0", s.substring(0, 2) + ":" + s.substring(2));
            String s1 = token.getString();
            setEntryData(list, "q1", s1.substring(0, 2) + ":" + s1.substring(2));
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
