/*
 * Lists serial policies of one kind (chronology, frequency or label, chosen by the constructor's
 * type) and lets the user pick one, or display, create, modify or copy one in a child state. The
 * start state sets the policy type in WQ from the type, fetches the list into Lp, and preselects
 * the entry whose uc matches the gadget data. Create, modify and copy lock first, and unlock when
 * no entry is chosen or the copy name is rejected. OK returns the selected entry's uc as the
 * gadget data. After a child state returns, remapWindow refetches the list and restores the
 * earlier selection.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Policywfs.ListPolicy;

import Wizards.workflows.Policywfs.EnterNewPolicyName;
import Wizards.workflows.Policywfs.ModifyNameLabelPolicy;
import Wizards.workflows.Policywfs.ModifySerialFrequencyPolicy;
import Wizards.workflows.Policywfs.ModifySerialNameTypePolicy;
import Wizards.workflows.Policywfs.Policy;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

public class SerialPolicyGadget extends BasicGadget {
    /**
     * Values for type; each picks the folder, the WQ policy type and the child state that modify
     * starts.
     */
    public static final int CHRONOLOGY = 1;
    public static final int FREQUENCY = 2;
    public static final int LABEL = 3;

    /**
     * Set by the constructor. A value other than the three constants gives no folder, an empty WQ,
     * and no child state from modify.
     */
    private int type = -1;
    /**
     * Cleared when the list opens, so values from an earlier policy do not carry into it.
     */
    public static final String [] policyDatacodes = {
        "Wb", "WQ", "ua", "ub", "uc", "ud", "ue", "uf", "ug", "uh", "ui",
        "uj", "uk", "ul", "um", "un", "uo", "up", "uq", "ur", "us", "ut",
        "uu", "uv", "uw", "ux", "uy", "uz"
    };

    public SerialPolicyGadget(int type) {
        this.type = type;
    }

    protected GadgetStateObject gadgetStart() {
        return new SerialPolicyStartState();
    }

    class SerialPolicyStartState extends GadgetStateObject {
        /**
         * List index recorded on every user action, so remapWindow can reselect it after a child
         * state returns.
         */
        int selected = 0;
        /**
         * Id of the Display button; handled before the numbered ids in gadgetHandleUserAction.
         */
        public static final int NEXT_STEP_ACTION_DISPLAY = 1;

        public static final int SERIAL_LABEL_ID  = 1;
        public static final int SERIAL_FREQUENCY_ID  = 2;
        public static final int SERIAL_NAME_TYPE_ID  = 3;

        protected boolean sortTable = true;

        public SerialPolicyStartState() {
        }

        /**
         * WQ must be set before getPolicyList, because gq fetches the list for the current WQ
         * type. If fetching returns a positive code, the MA message is shown and the gadget is
         * cancelled without drawing.
         */
        protected void gadgetStartState() {
            setScreenTitle("$<list_policies:u>");
            clearSimpleData(policyDatacodes);

            setPolicyType();
            addFolders();

            if (getPolicyList() > 0) {
                displayErrorMessage(getSimpleData("MA"));
                cancel();
            }
            else {
                drawPolicyListScreen();
                setSelectedEntry();
            }
        }

        /**
         * Scans the whole list, so if several entries match the gadget data, the last one ends up
         * selected.
         */
        protected void setSelectedEntry() {
            String gd = ((BasicGadget)wizard).getGadgetData();

            for (int i=0 ; i<getListSize("Lp") ; ++i) {
                DataList dl = getListEntry("Lp", i);

                if (Clib.strEqual(getEntryData(dl, "uc"), gd))
                    setSelectedIndex("Lp", i);
            }
        }

        protected void addFolders() {
	        switch (type) {
	            case CHRONOLOGY:
                    addFolder(SERIAL_NAME_TYPE_ID,"$<chronology_type:u>");
                    break;
                case FREQUENCY:
                    addFolder(SERIAL_FREQUENCY_ID,"$<P443>");
	                break;
	            case LABEL:
                    addFolder(SERIAL_LABEL_ID,"$<serial_name_label>");
 	                break;
	            default:
	                break;
        	}
        }

        /**
         * Maps type to the WQ value: CHRONOLOGY to SRNT, FREQUENCY to FREQ, LABEL to SERIAL_LABEL,
         * and anything else to an empty string.
         */
        private void setPolicyType() {
            String policy = "";
    	    switch (type) {
    	        case CHRONOLOGY:
                    policy = "SRNT";
                    break;
                case FREQUENCY:
		            policy = "FREQ";
                    break;
                case LABEL:
		            policy = "SERIAL_LABEL";
		            break;
    	        default:
    	            break;
    	    }
    	    setSimpleData("WQ",policy);
        }

        protected void drawPolicyListScreen() {
            drawScreen(new ListPolicy(sortTable), true);
        }

        protected void addButtons() {
            addNextStep(10003, "$<nsbutton_ok:u>");
            addNextStep(10013, "$<nsbutton_create:u>");
            addNextStep(NEXT_STEP_ACTION_DISPLAY, "$<display:c>");
            addNextStep(10005, "$<nsbutton_modify:u>");
            addNextStep(10001, "$<nsbutton_copy:u>");
            addNextStep(10008, "$<nsbutton_cancel:u>");

            // Cancel, id 10008, is set as the dismiss button and has no case in
            // gadgetHandleUserAction.
            setDismissButton(10008);
        }

        /**
         * Passes the flag to the child state for the current type; Display passes false, while
         * create, modify and copy pass true.
         */
        private void modify(boolean modify) {
            switch (type) {
                case CHRONOLOGY:
                    startChildState(new ModifySerialNameTypePolicy(modify));
                    break;
                case FREQUENCY:
                    startChildState(new ModifySerialFrequencyPolicy(modify));
                    break;
                case 	LABEL:
                    startChildState(new ModifyNameLabelPolicy(modify));
                    break;
                default:
                    break;
            }
        }

        /**
         * Display loads the selected entry and opens it. Create locks, loads the default policy
         * with gr and opens it. Modify locks, loads the entry and opens it. Copy locks, loads the
         * entry, and asks for a new name, which remapWindow then handles. When no entry is
         * selected, modify and copy unlock again. A failed lock has already shown its message in
         * lockPolicy.
         */
        protected void gadgetHandleUserAction(ActionObject action) {
            selected = getSelectedIndex("Lp");

            switch (getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch (getNextStepActionId(action)) {
                case NEXT_STEP_ACTION_DISPLAY:
                    if (getCurrentPolicy() != null)
                        modify(false);
                    break;
                case	10003:
                    setGadgetData();
                    break;
                case	10001:
                    if (lockPolicy() == 0) {
                        if (getCurrentPolicy() != null) {
                            setSimpleData("wc","$<copy:u>");
                            startActionHelper(new EnterNewPolicyName());
                        }
                        else
                            unlockPolicy();
                    }
                    break;
                case	10013:
                    if (lockPolicy() == 0) {
                        getDefaultPolicy();
                        setSimpleData("wc","$<create:u>");
                        modify(true);
                    }
                    break;
                case	10005:
                    if (lockPolicy() == 0) {
                        if (getCurrentPolicy() != null) {
                            setSimpleData("wc","$<modify:u>");
                            modify(true);
                        }
                        else
                            unlockPolicy();
                    }
                    break;
                }
            }
        }

        /**
         * With no selection, shows 16007 and stays open. Otherwise it returns the entry's uc, or
         * an empty string if that is null, and closes.
         */
        @Override
        protected void setGadgetData() {

            String gadgetData = null;

            if( getSelected("Lp") == null ) {
                displayExceptionMessage( 16007 );
                refreshScreen( );
            } else {
                String data = getEntryData( (getSelected("Lp") ) ,"uc" );

                if( data != null )
                    gadgetData = data.toString();
                else
                    gadgetData = "";

                ((BasicGadget)wizard).setGadgetReturnData(gadgetData);
                close();
            }
        }

        /**
         * After EnterNewPolicyName, if Wo holds a name and Gt returns 0, WP becomes that name and
         * the copy opens for editing. Otherwise the lock taken for the copy is released. After any
         * other child state, the list is fetched again; on a positive code the MA message is shown
         * and the old screen kept, otherwise the screen is redrawn and the saved index reselected.
         */
        @Override
        public void remapWindow() {
            if (getReturnedFromState() instanceof EnterNewPolicyName) {
                if (getSimpleData("Wo") != null) {
                    if (sendCommand("Gt") == 0) {
                        setSimpleData("WP", getSimpleData("Wo"));
                        modify(true);
                    }
                    else {
                        unlockPolicy();
                    }
                }
                else {
                    unlockPolicy();
                }
            }
            else {
                if (getPolicyList() > 0) {
                    displayErrorMessage(getSimpleData("MA"));
                }
                else {
                    super.remapWindow();
                    setSelectedIndex("Lp", selected);
                }
            }
        }

        /**
         * Shows 16007 and returns null when nothing is selected.
         */
        private DataList fetchSelectedPolicy() {
            DataList dl = getSelected("Lp");
            if (dl == null)
                displayExceptionMessage(16007);

            return dl;
        }

        /**
         * Loads the selected entry into the working datacodes: its uc goes to WP, its dynamic
         * lists for the WQ type are copied, and gp runs. Returns null, after the message from
         * fetchSelectedPolicy, when nothing is selected.
         */
        private DataList getCurrentPolicy() {
            DataList dl = fetchSelectedPolicy();
            if (dl != null) {
                setSimpleData("WP", getEntryData(dl, "uc"));
                copyDatacodes(dl);
                displayPolicy();
            }
            return dl;
        }

        protected int getDefaultPolicy() {
            // Wb is cleared before gr.
            clearSimpleData("Wb");
            return sendCommand("gr");
        }

        protected int displayPolicy() {
            return sendCommand("gp");
        }

        /**
         * When Policy.getDynamicLists gives null for the current type, nothing is copied.
         */
        private void copyDatacodes(DataList dl) {
            String [] datacodes = Policy.getDynamicLists(getSimpleData("WQ"));
            if (datacodes != null)
                copyFromEntry(dl, datacodes);
        }

        /**
         * Clears Wb before gv and shows the MA message itself on any nonzero status, so callers
         * only test for 0.
         */
        protected int lockPolicy() {
            clearSimpleData("Wb");
            int status = sendCommand("gv");
            if (status != 0)
                displayErrorMessage(getSimpleData("MA"));
            return status;
        }

        protected int unlockPolicy() {
            return sendCommand("gw");
        }

        protected int getPolicyList() {
            // Wu is set to Y before gq fetches the list.
            setSimpleData("Wu",   "Y");
            return sendCommand("gq");
        }
    }
}
