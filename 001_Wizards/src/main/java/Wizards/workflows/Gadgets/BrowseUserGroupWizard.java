package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseUserGroupScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.BrowseWizard;
import com.velsanix.platform.dataspace.DataList;

/**
 * Access method browse user group.
 * Following access methods extend BrowseWizard and specifies the commands,
 * datacodes and screen code.
 */
public class BrowseUserGroupWizard extends BrowseWizard
{
    /**
     * create the first state object of this wizard and return
     * it back.
     */
    protected GadgetStateObject gadgetStart()
    {
        return new BrowseUserGroupState();
    }
    
    /**
     * The state object of the user group browser wizard.
     */
    protected class BrowseUserGroupState extends BrowseStartState
    {
        public BrowseUserGroupState ()
        {
            super(BrowseUserGroupWizard.this);
        }
        public void drawBrowseScreen()
        {
            setScreenTitle("$<browse_ugrp:c>");
            screen = new BrowseUserGroupScreen();

            drawScreen (screen, true);
        }
        protected int sendBrowseCommand()
        {
            // The initial list and paging both send "Yf"; results are read from "LJ".
            return sendCommand("Yf");
        }
        protected int getInitialList()
        {
            return sendBrowseCommand();
        }
        /**
         * Name, id and other value all come from "P2", so they are identical for a user group.
         */
        protected String getNameData (DataList entry)
        {
            return getEntryData(entry,"P2");
        }
        protected String getIdData (DataList entry)
        {
            return getEntryData(entry,"P2");
        }
        protected String getOtherData (DataList entry)
        {
            return getEntryData(entry,"P2");
        }
        protected String[] getEntrycodes()
        {
            return BrowseUserGroupScreen.entrycodes;
        }

        protected String getResultListcode()
        {
            return "LJ";
        }
    }
}
