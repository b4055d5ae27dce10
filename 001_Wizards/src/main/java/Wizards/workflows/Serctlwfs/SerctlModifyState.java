package Wizards.workflows.Serctlwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * Modify Control Record wizard state. As a helper it closes itself after saving or after a failed
 * load.
 */
public class SerctlModifyState extends SerctlStateObject {

    private String save_vendor = "";
    private String save_order = "";
    private String save_fcyc = "";
    private String save_acqlib = "";

    /**
     * Non-helper version.
     *
     */
    public SerctlModifyState(){
        super(4);
    }

    /**
     * Helper version.
     * 
     * @param helperReturnToData
     *            DataList used by helper to communicate with caller.
     *            <code>null</code> when this state not a helper.
     */
    public SerctlModifyState(DataList helperReturnToData) {
    	super(4, helperReturnToData);
    }

    /**
     * Points the shared lookup logic at the same PROP_CONTROLEDIT properties that
     * SerctlModifyProperty edits.
     */
    protected void setLookupPropNames() {
        propLookupType = "PROP_CONTROLEDIT_LKUP_RBD";
        propLookupIndex = "PROP_CONTROLEDIT_LKUPTYPE_D";
        propLookupLibr = "PROP_CONTROLEDIT_LKUP_LIBR_D";
    }

    /**
     * Adds the helpers associated with the Modify Control Record wizard.
     * 
     */
    protected void addHelpers() {
        addHelpersForModify();
    }

    protected void addFolders() {
        addFoldersForModify();
    }

    protected void addButtons() {
        addButtonsForModify();
    }

    protected void updateHelpers() {
        updateHelpersForModify();
    }

    protected void updateTitle() {
    	StringBuffer title = new StringBuffer("$<modifying_control_id_serial>"); //$NON-NLS-1$
	    title.append(" ");
	    // With no control ID yet, the title is the prefix plus a trailing space.
	    if (!missingRequiredSimpleData("TT")) {
	        title.append(getSimpleData("TT")); //$NON-NLS-1$
	    }

	    setScreenTitle(title.toString());
	    drawScreenTitle();
    }

    protected void setNumberToDisplay() {
        setSimpleData("DC", getProperty("PROP_CONTROLEDIT_NUMISSUES_D"));
    }

    protected void setRecSortOrder() {
        setSimpleData("w1", getProperty("PROP_CONTROLEDIT_ORDISSUES_RBD"));
        setSimpleData("wz", getProperty("PROP_CONTROLEDIT_SORTISSUES_RBD"));
    }

    protected boolean getControlRecord() {
        boolean result = getControlRecordForModify();

        // If an error happened and we are a helper, bail
        if (!result && helper) {
            close();
        }
        return result;
    }

    /**
     * Handles remapping.
     */
    public void remapWindow() {
        boolean doPostRemap = true;

        StateObject passedObject = getReturnedFromState();

        // Check if returning from one of the helpers (will only do
        // something if
        // it is a helper attached to this state).
        boolean done = remapAfterModifyHelpers(passedObject);

        if (!done) {
            if (passedObject instanceof SerctlCreateState) {
                // Returning from the create control helper
                clearDataSpace();
                // The data space is cleared even when no control was created, so no control is
                // then shown.
                if (((SerctlCreateState) passedObject).isControlCreated()) {
                    setSimpleData("TT",
                                  ((SerctlCreateState) passedObject).getControlId());
                    setSimpleData("tz",
                                  ((SerctlCreateState) passedObject).getLibrary());
                    // TT and tz are set first so the record load below works on the newly created
                    // control.
                    updateCurrentSerial();

                    if (getControlRecord()) {
                        showControl(true);
                    }
                }
            } else {
                // Handles helper and first-time initialization
                doPostRemap = false; // postRemap will be called within.
                super.remapWindow();
            }
        }

        if (doPostRemap) {
            postRemap();
        }
    }

    protected void handleUserAction(ActionObject actionObject) {
        // Screen values are fetched before the superclass runs, so both it and the save below see
        // the current edits.
        fetchScreenData();

        super.handleUserAction(actionObject);

        switch (getActionType(actionObject)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(actionObject)) {
            case 10003:
                saveModifiedControl();
                // As a helper the state closes right after the save, returning to its caller.
                if (helper) {
                    close();
                }
                break;
            default:
            }
            break;
        default:
        }
    }

    protected void validateISSN() {
        // The ISSN check runs only when the property is exactly "Y". Any other value skips it.
        if (Clib.strEqual(getProperty("PROP_CONTROLEDIT_ISXNDIALOG_NS"), "Y"))
            super.validateISSN();
    }

    /**
     * Returns the TT data code, which holds the control ID shown in the title.
     */
    public String getControlId() {
        return getSimpleData("TT");
    }
}
