/*
 * Browses invoice lines by check number. The screen's w0 and the initial request's EB are set to
 * CHECKNUM, every request sends command "Yb", and results come back in list L1. Each row's name,
 * id and other value are the same composite string built from QT and im.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BrowseInvoiceLineScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.BrowseWizard;
import com.velsanix.platform.dataspace.DataList;

/**
 * A Browse Invoice Line Wizard.
 */

public class BrowseInvoiceLineWizard extends BrowseWizard {

    protected GadgetStateObject gadgetStart() {
        return new BrowseInvoiceLineState();
    }

    class BrowseInvoiceLineState extends BrowseStartState {
        public BrowseInvoiceLineState() {
            super();
        }

        public void drawBrowseScreen() {
            setScreenTitle("$<display_invoice_line:c>");
            setSimpleData("w0","CHECKNUM");

            BrowseInvoiceLineWizard.this.screen = new BrowseInvoiceLineScreen();
            drawScreen(BrowseInvoiceLineWizard.this.screen, true);
        }

        protected int sendBrowseCommand () {
            return sendCommand ("Yb");
        }

        protected int getInitialList() {
            // EB is set only for the initial list; paging sends "Yb" with whatever simple data is
            // already present.
            setSimpleData("EB", "CHECKNUM");
            return sendBrowseCommand();
        }

        protected String getNameData(DataList item) {
            // The value is QT and im joined by "|". For example, QT "MAIN" and im "3" give
            // "MAIN|3".
            return getEntryData(item, "QT") + "|" + getEntryData(item, "im");
        }

        protected String getIdData(DataList item) {
            return getEntryData(item, "QT") + "|" + getEntryData(item, "im");
        }

        protected String getOtherData(DataList item) {
            return getEntryData(item, "QT") + "|" + getEntryData(item, "im");
        }

        protected String[] getEntrycodes() {
            return BrowseInvoiceLineScreen.entrycodes;
        }

        protected String getResultListcode() {
            return "L1";
        }
    }
}
