package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseUserScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.BrowseWizard;
import com.velsanix.platform.dataspace.DataList;

/**
 * Access method browse user.
 * Following access methods extend BrowseWizard and specifies the commands,
 * datacodes and screen code.
 */
public class BrowseUserWizard extends BrowseWizard
{
    /**
     * create the first state object of this wizard and return
     * it back.
     */
    protected GadgetStateObject gadgetStart()
    {
        return new BrowseUserState();
    }
    
    /**
     * The state object of the user browser wizard.
     */
    protected class BrowseUserState extends BrowseStartState
    {
        public BrowseUserState ()
        {
            super(BrowseUserWizard.this);
        }
        public void drawBrowseScreen()
        {
            setScreenTitle("$<browse_user:c>");
            screen = new BrowseUserScreen();

            drawScreen (screen, true);
        }
        protected int sendBrowseCommand()
        {
            // The initial list and paging both send "YC"; results are read from "LA".
            return sendCommand("YC");
        }
        protected int getInitialList()
        {
            return sendBrowseCommand();
        }
        /**
         * Unlike the group browser, the name ("UA"), id ("UO") and other value ("Uk") come from
         * three different datacodes.
         */
        protected String getNameData (DataList entry)
        {
            return getEntryData(entry,"UA");
        }
        protected String getIdData (DataList entry)
        {
            return getEntryData(entry,"UO");
        }
        protected String getOtherData (DataList entry)
        {
            return getEntryData(entry,"Uk");
        }
        protected String[] getEntrycodes()
        {
            return BrowseUserScreen.entrycodes;
        }

        protected String getResultListcode()
        {
            return "LA";
        }
    }
}
