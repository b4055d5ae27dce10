/*
 * Browses distributions with the search type fixed to PACKING. The screen's w0 and the initial
 * request's EB are both set to PACKING, and every request sends command "Ye", with results in list
 * Lz. The name, id and other values of a row all come from its sC field.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseDistributionScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.BrowseWizard;
import com.velsanix.platform.dataspace.DataList;

/**
 * Wizard browsing distributions by packing.
 */
public class BrowseDistributionWizard extends BrowseWizard {

    protected GadgetStateObject gadgetStart() {
        return new BrowseDistributionState();
    }

    class BrowseDistributionState extends BrowseWizard.BrowseStartState {
        public BrowseDistributionState() {
            super();
        }

        public void drawBrowseScreen() {
            // w0 is set before the screen is drawn, so the screen opens with PACKING already
            // chosen.
            setSimpleData("w0", "PACKING");

            setScreenTitle("$<cmdcode_Ye:c>");
            BrowseDistributionWizard.this.screen = new BrowseDistributionScreen();
            drawScreen(BrowseDistributionWizard.this.screen, true);
        }

        protected int sendBrowseCommand() {
            int rc = 0;
            rc = sendCommand("Ye");

            return rc;
        }

        protected int getInitialList() {
            // The initial list sets EB and then uses the same command path as paging.
            setSimpleData ("EB", "PACKING");
            return sendBrowseCommand();
        }
        
        // Browse Page Hook methods
        protected String getNameData (DataList item) {
            // All three hooks return sC, so a selected row gives the same value whichever one is
            // used.
            return getEntryData (item, "sC");
        }

        protected String getIdData (DataList item) {
            return getEntryData (item, "sC");
        }

        protected String getOtherData (DataList item) {
            return getEntryData (item, "sC");
        }

        protected String[] getEntrycodes() {
            return BrowseDistributionScreen.entrycodes;
        }

        protected String getResultListcode() {
            return "Lz";
        }
    }
}
