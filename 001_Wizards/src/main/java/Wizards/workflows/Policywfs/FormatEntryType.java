package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.FormatEntryTypeScreen;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Display a list of records and allows the users to select one or more records in a format specific for entry types.
 */

public class FormatEntryType extends BasicGadget {
    private String purpose; // purpose for gadget (used to determine the entry type list)
    private String marc; // String value (if it is displayed with MARC selection)

    /**
     * constructor
     * 
     * @param purpose
     * @param marc
     */
    public FormatEntryType(String purpose, String marc) {
        this.purpose = purpose;
        this.marc = marc;
    }

    /**
     * @return the start state of the gadget
     */
    protected GadgetStateObject gadgetStart() {
        return (new FormatEntryTypeStartState());
    }

    /**
     * state of the gadget
     */
    protected class FormatEntryTypeStartState extends GadgetStateObject {
        /**
         * constructor
         */
        public FormatEntryTypeStartState() {
            super();
        }

        /**
         * Handle start state of gadget to get entry type data and parse the data.
         */
        protected void gadgetStartState() {
            setScreenTitle("$<display_entry_type:c>");
            // The list is fetched before parseGadgetData so the marks apply to the fetched "Lp"
            // entries. Both steps run before the screen is drawn.
            getEntryTypeList();
            parseGadgetData();
            drawScreen(new FormatEntryTypeScreen(), true);
        }

        /**
         * Get entry type list - set proper entry type depending on the purpose of the gadget
         */
        private void getEntryTypeList() {
            String entryType = null;
            String marcOption = null;
            int returncode;

            // Each purpose maps to one policy type for "WQ". Most extended-info purposes share
            // XINFO_ENTRY_TYPE, while item, serial and order line extended info have their own
            // types.
            if (Clib.strEqual(purpose, "USER_EXT") || Clib.strEqual(purpose, "VENDOR_EXT")
                    || Clib.strEqual(purpose, "FUND_EXT") || Clib.strEqual(purpose, "ORDER_EXT")
                    || Clib.strEqual(purpose, "INV_EXT") || Clib.strEqual(purpose, "AUTH_EXT")
                    || Clib.strEqual(purpose, "INVLIN_EXT") || Clib.strEqual(purpose, "COURSE_EXT")
                    || Clib.strEqual(purpose, "RESCTL_EXT") || Clib.strEqual(purpose, "HYPER_EXT")
                    || Clib.strEqual(purpose, "BOOKINGXINFO") || Clib.strEqual(purpose, "COPYRIGHTXINFO")
                    || Clib.strEqual(purpose, "PUBLISHERXINFO") || Clib.strEqual(purpose, "SELECTIONLISTXINFO")
                    || Clib.strEqual(purpose, "LISTLINEXINFO") || Clib.strEqual(purpose, "DECISIONXINFO")) {
                entryType = "XINFO_ENTRY_TYPE";
            } else if (Clib.strEqual(purpose, "ITEMXINFO")) {
                entryType = "IXINFO_ENTRY_TYPE";
            } else if (Clib.strEqual(purpose, "SERXINFO")) {
                entryType = "SERXINFO_ENTRY_TYPE";
            } else if (Clib.strEqual(purpose, "ORDLIN_EXT")) {
                entryType = "ORDLIN_XINFO_ENTRY_TYPE";
            } else if (Clib.strEqual(purpose, "CATALOG") || Clib.strEqual(purpose, "COMMUNITY_INFO")) {
                entryType = "CAT_ENTRY_TYPE";
            } else if (Clib.strEqual(purpose, "AUTHORITY")) {
                // Only AUTHORITY sets a "Wb" option. marc equal to "MARC" selects MARC|Y; any
                // other value selects NON_MARC|Y.
                entryType = "AUTH_ENTRY_TYPE";
                if (Clib.strEqual(marc, "MARC")) {
                    marcOption = "MARC|Y";
                } else {
                    marcOption = "NON_MARC|Y";
                }
            } else if (Clib.strEqual(purpose, "RIM")) {
                entryType = "RIM_ENTRY_TYPE";
            } else if (Clib.strEqual(purpose, "USER_ADDR1") || Clib.strEqual(purpose, "USER_ADDR2")
                    || Clib.strEqual(purpose, "USER_ADDR3") || Clib.strEqual(purpose, "VEND_ADDR")
                    || Clib.strEqual(purpose, "VENDOR_EDI")) {
                entryType = "ADDR_ENTRY_TYPE";
            } else if (Clib.strEqual(purpose, "Z3950")) {
                entryType = "Z3950_ENTRY_TYPE";
            } else if (Clib.strEqual(purpose, "REQUEST")) {
                entryType = "REQ_ENTRY_TYPE";
            } else if (Clib.strEqual(purpose, "REFDB")) {
                entryType = "REFDB_ENTRY_TYPE";
            } else if (Clib.strEqual(purpose, "HOLDING")) {
                entryType = "HLD_ENTRY_TYPE";
            }

            // An unrecognized purpose leaves entryType null, so no query is sent.
            if (entryType != null) {
                setSimpleData("WQ", entryType);
                setSimpleData("Wz", "POLDESC|CODE");
                if (marcOption != null) {
                    setSimpleData("Wb", marcOption);
                } else {
                    // "Wb" is cleared for every other purpose so an option from an earlier query
                    // does not apply to this one.
                    clearSimpleData("Wb");
                }
                // A failing query is reported, but the screen is still drawn afterwards.
                if ((returncode = sendCommand("gq")) != 0) {
                    displayExceptionMessage(returncode);
                }
            }
        }

        /**
         * Parse data passed to the gadget - parse list entries comparing them with the value of 'ue'
         */
        private void parseGadgetData() {
            // Without gadget data nothing is marked, and entries keep their current "wa" value.
            if (isGadgetDataPresent()) {
                String value = getGadgetData();
                markListEntries("Lp", new FormatSelectedEntry(value, "ue", "wa"));
            }
        }

        /**
         * @param action
         */
        protected void gadgetHandleUserAction(ActionObject action) {
            switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON: {
                switch (getNextStepActionId(action)) {
                // Only OK (10003) stores the screen's result as gadget data; other actions do
                // nothing here.
                case 10003: {
                    fetchScreenData();
                    setGadgetData();
                }
                    break;
                }
            }
                break;
            }
        }
    }
}
