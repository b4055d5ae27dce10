package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.CustomizePolicyByLibraryScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.VelsanixTable;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.HashMap;

/**
 * Customizes a policy system-wide, the same for all libraries.
 */


public class CustomizePolicyState extends StateObject {


    /**
     * The system-wide policy is the entry of the "VERIFY_" list for this type whose "ue" is empty.
     * findPolicy and createPolicy rely on that.
     */
    private            String type;
    private            String extraInfo;
    private            String policyTitle;
    private            boolean firstTime;
    public static      final String ALL_STRING                      = "ALL";
    public static      final int    ENABLE_PER_LIBRARY_POLICY_LIST  = 1;
    public static      final int    DISABLE_CUSTOMIZATION_POLICY_LIST = 3;

    public static      final String ENABLE_PER_LIBRARY_POLICY_LIST_STRING =
			    "$<enable_per_library>";
    public static      final String DISABLE_CUSTOMIZATION_POLICY_LIST_STRING =
			    "$<disable_customization>";
    /**
     * Instantiates state object
     * @param  type    String with selected policy type
     * @param  extraInfo    String passed on to the per-library state
     * @param  title   String to use as screen title
     * @param  firstTime   true hides the disable customization helper
     */

    public CustomizePolicyState(String type, String extraInfo, String title, boolean firstTime) {

        this.type = type;
	this.extraInfo = extraInfo;
        this.policyTitle = title;
	this.firstTime = firstTime;
    }


    /**
     * Loads the policy list of the selected type and shows it for editing.
     */
    protected void startState() {

	// Initialize Data
        clearSimpleData("w0");
        clearSimpleData("w1");

	// Find out the policy
	int status = getCurrentPolicyList();
	if (status == 0) {
	    // Title, buttons and data are set up only after the policy list loaded. "gv" then runs
	    // after initializeData, and the screen is drawn only if it also returned 0.
	    setScreenTitle(policyTitle);
	    addNextStep(10002, "$<nsbutton_save:u>");
	    addNextStep(10008, "$<nsbutton_cancel:u>");

	    addHelpers();
	    initializeData();

	    status = sendCommand("gv");
        }

        // Display the Data
        if (status == 0) {
	    drawScreen(new CustomizePolicyByLibraryScreen(), true);
        }
	else {
	    displayExceptionMessage(status);
	    // Every failure shows the message and closes; "gw" is sent first unless the status is 116.
	    if (status != 116)
		sendCommand("gw");
	    close();
	}
    }

    private void addHelpers() {
	addActionHelper(ENABLE_PER_LIBRARY_POLICY_LIST,
	    "0disperlibcustompol",
	    ENABLE_PER_LIBRARY_POLICY_LIST_STRING);

	if (!firstTime) {
	    addActionHelper(DISABLE_CUSTOMIZATION_POLICY_LIST,
		"0disallcustompol",
		DISABLE_CUSTOMIZATION_POLICY_LIST_STRING);
	}
    }

    private int getCurrentPolicyList() {
	setSimpleData("WQ", type);
	return sendCommand("gq");
    }

    /**
     * Override, as required, to provide special user action event logic.
     *
     * @param             action   ActionObject passed to handleUserAction() */

    protected void handleUserAction(ActionObject action) {

	switch (getActionType(action)) {
	    case ActionObject.ACTION_TABLE_ROW:
		handleTableRow(action);
		break;
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                handleNextStepButtons(action);
                break;
	    case ActionObject.ACTION_ACTION_HELPER:
		handleActionHelper(action);
		break;
	    case ActionObject.ACTION_TRANSPARENT:
		// Retrieve dynamic screen data
		fetchScreenData();

		// Check to see if a flag is set, and if so, select all Policies
                if (Clib.strEqual(getSimpleData("w0"), "Y")) {
		    markListEntries("Lp", new SelectAllEntries());
		}
		else {
                    markListEntries("Lp", new UnselectAllEntries());
		}

		// Only the "Lp" table is refreshed, and only when the screen has one.
		VelsanixTable table = currentScreen.getTable("Lp");
		if (table != null) {
		    refreshTable(table, "Lp");
		}
		break;
	}
    }

    /**
     * Override, as required, to provide special next step event logic.
     *
     * @param             action   ActionObject passed to handleNextStepButtons()
     */

    protected void handleNextStepButtons(ActionObject action) {
        switch (getNextStepActionId(action)) {
            // Save the system-wide policy
            case 10002:
                // Only 10002 saves, and only after the switch to system-wide returned 0. A failure
                // in storing or posting discards the changes. "gw" and close follow either way.
                int status = 0;
		if (changeToSystemWide() == 0) {
		    status = finalizeData();
		    if (status == 0) status = savePolicy();
		    if (status != 0) discardPolicy();
		}
		sendCommand("gw");
                close();
                break;

            // Do not save, back out of wizard
            case 10008:
		discardPolicy();
		sendCommand("gw");
                cancel();
	}
    }

    /**
     * Override, as required, to provide special helper classes
     *
     * @param             action   ActionObject passed to handleActionHelper()
     */

    protected void handleActionHelper(ActionObject action) {
	switch (getHelperActionId(action)) {
	    case ENABLE_PER_LIBRARY_POLICY_LIST:
		// Pending changes are discarded before the per-library state takes over with the same
		// arguments.
		discardPolicy();
		call(new CustomizePolicyByLibraryState(type, extraInfo, policyTitle, firstTime));
		break;
	    case DISABLE_CUSTOMIZATION_POLICY_LIST:
		disableCustomization();
		sendCommand("gw");
		close();
		break;
	}
    }

    /**
     * User has selected a check-box; check for selection of all policies and mark accordingly
     *
     * @param             action   ActionObject passed to handleUserAction()
     */

    protected void handleTableRow(ActionObject action) {

	switch (getTableRowActionId(action)) {
	    // Keeps "w0" in step with the rows. Unchecking clears it, and checking sets it only once
	    // every row is marked "Y".
	    case TableRowAction.TABLE_ROW_ACTION_SELECT:
		DataList entry = getListEntry("Lp",
                                              getSelectedIndex("Lp"));
		if (entry != null) {
                    if (Clib.strEqual(getEntryData(entry, "wa"), "N")) {
                        setSimpleData("w0", "N");
                        refreshSimpleDataField("w0");
                    }
		    else if (containAllPolicies()) {
                        setSimpleData("w0", "Y");
                        refreshSimpleDataField("w0");
		    }
                }
                break;
        }
    }

    /**
     * Find the system-wide policy, the one with no library set
     */
    private DataList findPolicy() {
	// Returns the first "Lp" entry with an empty "ue", or null when the query fails or no entry
	// qualifies. "WQ" is set before pushStack, and "WP" is cleared after it.
	DataList rt = null;
	boolean found = false;
	setSimpleData("WQ", "VERIFY_" + type);

	pushStack();
	clearSimpleData("WP");
	if (sendCommand("gq") == 0) {
	    for (int i = 0; !found && i < getListSize("Lp"); i++) {
		rt = getListEntry("Lp", i);
		if (Clib.strLength(getEntryData(rt, "ue")) == 0) {
		    found = true;
		}
		else {
		    rt = null;
		}
	    }
	}
	popStack();

	return rt;
    }

    /**
     * Set the policy list field from the checked entries
     */
    private void setPolicyListField() {
	// Same format as the per-library list: rows A=Y, B=N, C=Y give "A,C", and all rows marked give
	// "ALL". With none marked, "ug" is left unchanged.
	StringBuffer buffer = new StringBuffer();
	for (int i = 0; i < getListSize("Lp"); i++) {
	    DataList entry = getListEntry("Lp", i);

	    // Compare the Entries
            if (Clib.strEqual(getEntryData(entry, "wa"), "Y")) {
		if (buffer.length() > 0) buffer.append(",");
                buffer.append(getEntryData(entry, "uc"));
	    }
	}

	// Set the field if any of the Policies are Applying
	if (buffer.length() > 0) {
	    // Check for ALL or specific
	    if (containAllPolicies()) {
		setSimpleData("ug", ALL_STRING);
	    }
	    else {
		setSimpleData("ug", buffer.toString());
	    }
	}
    }

    /**
     * Checks to see if the user has selected all of the policies in the list of policies returned from server
     */

    public boolean containAllPolicies() {
	// Any mark other than "Y", empty included, counts as unchecked. An empty list gives true.
	return (selectEntryFromList("Lp",
		new SelectComparator() {
            public boolean select(DataList entry) {
                return !Clib.strEqual(StackSpaceAPI.getEntryData(entry, "wa"), "Y");
	    }
	}) == null);
    }

    /**
     * Discard Policy
     */
    private int discardPolicy() {
	setSimpleData("WQ", "VERIFY_" + type);
	return sendCommand("gx");
    }

    /**
     * Modifies a Policy
     */
    private int modifyPolicy(String libraryId) {
	// Data Required for Posting
	setSimpleData("WP", libraryId);
	setSimpleData("WQ", "VERIFY_" + type);
	setSimpleData("Wn", "LIBR");
	// "ue" is emptied so the record stays the system-wide one, with no library.
	setSimpleData("ue", "");
	setPolicyListField();
	return sendCommand("gs");
    }

    /**
     * Get Default Policy Information When No Policy of Specific Library Exists
     */
    private int getDefaultPolicy() {
	setSimpleData("WQ", "VERIFY_" + type);
	return sendCommand("gr");
    }

    /**
     * Create A New Policy
     */
    private int createPolicy() {
	clearSimpleData("WP");
	setSimpleData("WQ", "VERIFY_" + type);
	setSimpleData("ue", "");
	// The description has no library part, so type T gives "$<custom:u1>T".
	setSimpleData("ud", "$<custom:u1>" + type);
	setPolicyListField();
	return sendCommand("Za");
    }

    /**
     * Save Policy
     */
    private int savePolicy() {
	setSimpleData("WQ", "VERIFY_" + type);
	return sendCommand("Zd");
    }

    /**
     * Before Saving, Store All Current Information
     */
    private int finalizeData() {
	int status = 0;

	// Retrieve dynamic screen data
	fetchScreenData();

	// The message is read before findPolicy and written to "uf" after it, so the lookup cannot
	// replace what the user typed.
	String message = getSimpleData("w1");

	// Find out the policy
	DataList entry = findPolicy();

	// Store the values in the template
	setSimpleData("uf", message);

	// Modify the found policy
	if (entry != null) {
	    status = modifyPolicy(getEntryData(entry, "uc"));
	}
	// No system-wide policy has been defined - create policy
	else {
	   status = createPolicy();
	}

	return status;
    }

    /**
     * Load message and policy information for the system-wide policy
     */
    private void initializeData() {

	// Find out the policy
	DataList entry = findPolicy();
	int status = 0;
	String ifs = null;

	// No system-wide policy yet - load the defaults
	if (entry == null) {
	   status = getDefaultPolicy();
	}
	else {
	    // Policy marks come only from a found entry's "ug". The defaults path supplies only the
	    // message, through "uf".
	    ifs = getEntryData(entry, "ug");
	}
	
	// Gather the Data
        if (status == 0) {
	    // Display Message from Service
	    if (entry == null) {
		setSimpleData("w1", getSimpleData("uf"));
	    }
	    else {
		setSimpleData("w1", getEntryData(entry, "uf"));
	    }

	    // Set up Policies' List items
	    if (Clib.strLength(ifs) > 0) {
		// Mark each Policy if ALL policies have been included
		if (Clib.strEqual(ifs, ALL_STRING)) {
		    for (int i = 0; i < getListSize("Lp"); i++) {
			entry = getListEntry("Lp", i);
                        setEntryData(entry, "wa", "Y");
		    }
                    setSimpleData("w0", "Y");
		}
		// Look for specific policies selected in the policies table
		else {
		    ScanToken scanner = new ScanToken(ifs,",");
		    // Used as a set of the listed keys; each row is marked "Y" or "N" by membership.
		    HashMap matchableKeys = new HashMap();
		    while (scanner.more()) {
			String key = scanner.getString();
			matchableKeys.put(key, key);
		    }
		    for (int i = 0; i < getListSize("Lp"); i++) {
			entry = getListEntry("Lp", i);

			if (matchableKeys.get(getEntryData(entry, "uc")) != null) {
                            setEntryData(entry, "wa", "Y");
			}
			else {
                            setEntryData(entry, "wa", "N");
			}
		    }
		}
	    }
	}
    }

    private void disableCustomization() {
	String verifyString = "VERIFY_" + type;
	// For Each Policy w/o prompting user
	pushStack();
	setSimpleData("WQ", verifyString);
	int status = sendCommand("gq");
	if (status == 0) {
	    // Deletes stop at the first failure, and "Zd" posts only when every "Zc" succeeded. Unlike
	    // the per-library version, the "POLICY_TYPE" record is left as it is.
	    for (int i = 0; status == 0 && i < getListSize("Lp"); i++) {
		setSimpleData("WP", getEntryData(getListEntry(
                    "Lp", i), "uc"));
		status = sendCommand("Zc");
	    }

	    // Post Off of Policy List Off of State Space
	    if (status == 0) status = sendCommand("Zd");

	    // If an Error Occurs, Discard Policy List From Space Stack, Return to Original State
	    if (status != 0) {
		sendCommand("gx");
	    }
	}
	popStack();
    }

    // change to "system wide"
    private int changeToSystemWide() {
	int status;
	pushStack();
	// Writes "ug" "N" for this type without reading the record first. When "gs" or "Zd" fails,
	// "gx" discards and that failure status is returned.
	setSimpleData("WQ", "POLICY_TYPE");
	setSimpleData("WP", type);

	setSimpleData("ug", "N");
	status = sendCommand("gs");
	if (status == 0) status = sendCommand("Zd");
	if (status != 0) sendCommand("gx");

	popStack();

	return status;
    }

    public boolean isSafeToClose() {
	return false;
    }
}
