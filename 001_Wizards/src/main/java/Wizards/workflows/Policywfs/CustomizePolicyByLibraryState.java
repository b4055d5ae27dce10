package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.CustomizePolicyByLibraryScreen;

import Wizards.shared.SelectAllEntries;
import Wizards.shared.UnselectAllEntries;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.ListTreeNode;
import com.velsanix.platform.screen.BasicScreen;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BrowseState;
import com.velsanix.platform.wizard.TableRowAction;

import java.util.HashMap;

/**
 * Lets the user customize a policy per library, browsing the libraries as a tree.
 */
public class CustomizePolicyByLibraryState extends BrowseState {

    public static      final String LIBRARY_LIST                    = "LL";
    public static      final String ALL_STRING                      = "ALL";

    public static      final int    ENABLE_PER_LIBRARY_POLICY_LIST  = 1;
    public static      final int    ENABLE_SYSTEM_WIDE_POLICY_LIST  = 2;
    public static      final int    DISABLE_CUSTOMIZATION_POLICY_LIST = 3;

    public static      final String ENABLE_PER_LIBRARY_POLICY_LIST_STRING =
			    "$<enable_per_library>";
    public static      final String ENABLE_SYSTEM_WIDE_POLICY_LIST_STRING =
			    "$<enable_system_wide>";
    public static      final String DISABLE_CUSTOMIZATION_POLICY_LIST_STRING =
			    "$<disable_customization>";

    private            String type;
    private            String extraInfo;
    private            String policyTitle;
    /**
     * Library entry whose policy is currently shown. It stays null until the first node is
     * displayed, so that first saveCurrentNode call does nothing.
     */
    private            DataList lastSelectedEntry = null;
    private            boolean firstTime;

    public CustomizePolicyByLibraryState (String type, String extraInfo, String title,
					  boolean firstTime) {
	this.type = type;
	this.extraInfo = extraInfo;
	this.policyTitle = title;
	this.firstTime = firstTime;
    }

    protected void startState() {

	setScreenTitle(policyTitle);

	// Each step runs only while the previous one returned 0. The first non-zero status skips to
	// the error branch.
	int status = getLibraryList();

	// Find Out Policy List
	if (status == 0) status = getCurrentPolicyList();

	// Retrieve Policy List Service Defaults
	if (status == 0) {
	    setSimpleData("WQ", "VERIFY_" + type);
	    status = sendCommand("gv");
	}

	// Display the Attributes of the Policies
	if (status == 0) {
	    addNextStep(10002, "$<nsbutton_save:u>");
	    addNextStep(10008, "$<nsbutton_cancel:u>");

	    addHelpers();
	    addNavigationPanel();

	    // The root is a new entry holding only policyTitle under "ud", so it has no "uc". The
	    // libraries hang beneath it as children.
	    DataList temp = new DataList(null);
	    setEntryData(temp, "ud", policyTitle);
	    createTree(temp, "ud", null, true);
	    addChildren();
	    drawScreen(new CustomizePolicyByLibraryScreen(), true);
	    // Starts on the first library in "LL". displayNodeInfo then loads that library's policy,
	    // or the default when it has none.
	    setInitialNode(getListEntry(LIBRARY_LIST, 0));
	    displayNodeInfo();
	    BasicScreen.requestFocus(currentTree);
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
	addActionHelper(ENABLE_SYSTEM_WIDE_POLICY_LIST,
	    "0disglobalcustompol",
	    ENABLE_SYSTEM_WIDE_POLICY_LIST_STRING);

	if (!firstTime) {
	    addActionHelper(DISABLE_CUSTOMIZATION_POLICY_LIST,
		"0disallcustompol",
		DISABLE_CUSTOMIZATION_POLICY_LIST_STRING);
	}
    }

    private int getLibraryList() {
	setSimpleData("WQ", "LIBR");
	int status = sendCommand("gq");
	// The library list is copied out of "Lp" before getCurrentPolicyList sends its own "gq". The
	// tree is built from the copy.
	if (status == 0) copyList("Lp", LIBRARY_LIST);
	return status;
    }

    private int getCurrentPolicyList() {
	setSimpleData("WQ", type);
	return sendCommand("gq");
    }

    private void addChildren() {
	for (int i = 0; i < getListSize(LIBRARY_LIST); i++) {
	    DataList libraryEntry = getListEntry(LIBRARY_LIST, i);
	    addSubtree(libraryEntry, "ud", null);
	}
    }

    private void setInitialNode(DataList lookupData) {
	ListTreeNode node = selectNodeFromTree(new SelectComparator() {
	    public boolean select(DataList entry) {
		return Clib.strEqual(StackSpaceAPI.getEntryData(lookupData, "uc"),
				StackSpaceAPI.getEntryData(entry, "uc"));
	    }
	});
	if (node != null) setCurrentNode(node);
    }

    protected void handleUserAction(ActionObject action) {
	switch (getActionType(action)) {
	    case ActionObject.ACTION_TABLE_ROW:
		handleTableRow(action);
		break;
	    case ActionObject.ACTION_TREE_NODE:
		handleTreeNodeAction(action);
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
		refreshScreen();
		break;
	    default:
		break;
	}
    }

    protected void handleNextStepButtons(ActionObject action) {
	switch (getNextStepActionId(action)) {
	    // Save Changes Made through all Libraries and their associated Policies
	    case 10002:
	    case 10003:
		// Both 10002 and 10003 save, and only after the per-library switch returned 0. A failure
		// in saving the node or posting discards the changes. "gw" and close follow either way.
		int status = 0;
		if (changeToPerLibrary() == 0) {
		    status = saveCurrentNode();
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

    protected void handleTreeNodeAction(ActionObject action) {
	switch (getTreeActionId(action)) {
	    case 101:
		displayNodeInfo();
		break;
	    case 105:
		collapseCurrentNode();
		break;
	}
    }

    protected void handleActionHelper(ActionObject action) {
	switch (getHelperActionId(action)) {
	    case ENABLE_SYSTEM_WIDE_POLICY_LIST:
		// Pending changes are discarded before the system-wide state takes over with the same
		// arguments.
		discardPolicy();
		call(new CustomizePolicyState(type, extraInfo, policyTitle, firstTime));
		break;
	    case  DISABLE_CUSTOMIZATION_POLICY_LIST:
		disableCustomization();
		sendCommand("gw");
		close();
		break;
	}
    }

    protected void handleTableRow(ActionObject action) {
	switch (getTableRowActionId(action)) {
	    // Keeps "w0" in step with the rows. Unchecking any row clears it, and checking one sets it
	    // only once no row is left at "N".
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
     * Convenient Way to Find Out The Given Policy
     */
    private int findPolicy(String libraryId) {
	setSimpleData("WQ", "VERIFY_" + type);
	setSimpleData("Wn", "LIBR");
	setSimpleData("ue", libraryId);
	clearSimpleData("WP");
	// Returns 0 when the library has a policy of its own; callers treat any other status as none
	// found.
	return sendCommand("gp");
    }


    /**
     * Set the policy list field from the checked entries
     */
    private void setPolicyListField() {
	// Joins the "uc" of every row marked "Y", so rows A=Y, B=N, C=Y give "A,C". When every row
	// counts as included, "ALL" is written instead. With no row marked, "ug" keeps its earlier
	// value.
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
     * Check if All of the Policies Are Included
     */

    private boolean containAllPolicies() {
	// Only an exact "N" counts as unchecked, so rows with an empty or other mark still count as
	// included. An empty list gives true.
	return (selectEntryFromList("Lp",
		new SelectComparator() {
	    public boolean select(DataList entry) {
		return Clib.strEqual(StackSpaceAPI.getEntryData(entry, "wa"), "N");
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
	setSimpleData("WP", getSimpleData("uc"));
	setSimpleData("WQ", "VERIFY_" + type);
	setSimpleData("Wn", "LIBR");
	setSimpleData("ue", libraryId);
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
    private int createPolicy(String libraryId) {
	// "WP" is cleared for the new record. For type T and library L1 the description becomes
	// "$<custom:u1>T - L1".
	clearSimpleData("WP");
	setSimpleData("WQ", "VERIFY_" + type);
	setSimpleData("ue", libraryId);
	setSimpleData("ud", "$<custom:u1>" + type + " - " + libraryId);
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
     * Before Moving to Other/New Node, Save Current Node Information
     */
    private int saveCurrentNode() {
	int status = 0;

	// Only Save When a Node Has Been Selected Before
	if (lastSelectedEntry != null) {
	    // Retrieve dynamic screen data
	    fetchScreenData();

	    // The message is read before findPolicy and written to "uf" after it, so values loaded by
	    // the lookup do not replace what the user typed.
	    String message = getSimpleData("w1");

	    // Find out the policy
	    status = findPolicy(getEntryData(lastSelectedEntry, "uc"));

	    // Store the values in the template
	    setSimpleData("uf", message);

	    // Modify the found policy
	    if (status == 0) {
		status = modifyPolicy(getEntryData(lastSelectedEntry, "uc"));
	    }
	    // No policy has been defined for the library - create policy
	    else {
		status = createPolicy(getEntryData(lastSelectedEntry, "uc"));
	    }
	}

	return status;
    }

    private void displayNodeInfo() {
	DataList entry = null;

	// Save old node data
	if (saveCurrentNode() != 0) {
	    discardPolicy();
	}

	lastSelectedEntry = getCurrentNodeData();

	// Find out the policy
	int status = findPolicy(getEntryData(lastSelectedEntry, "uc"));

	// No policy for this library - fall back to the default
	if (status != 0) {
	    status = getDefaultPolicy();
	}

	if (status == 0) {
	    // Display Message from Service
	    clearSimpleData("w0");
	    setSimpleData("w1", getSimpleData("uf"));

	    // Set up Policies' List items
	    String ifs = getSimpleData("ug");
	    // "w0" goes back to "Y" only for "ALL". When "ug" is empty, the row marks stay as the
	    // previous node left them and no refresh happens.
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
		    // Used as a set of the listed keys, so duplicates in "ug" collapse. Every row is then
		    // marked "Y" or "N" by membership.
		    HashMap matchableKeys = new HashMap();
		    while (scanner.more()) {
			String key = scanner.getString();
			matchableKeys.put(key, key);
		    }
		    for (int i = 0; i < getListSize("Lp"); i++) {
			entry = getListEntry("Lp", i);
			if (matchableKeys.get(getEntryData(entry, "uc"))	!= null) {
			    setEntryData(entry, "wa", "Y");
			}
			else {
			    setEntryData(entry, "wa", "N");
			}
		    }
		}
		refreshScreen();
	    }
	}
    }

    private void disableCustomization() {
	String verifyString = "VERIFY_" + type;

	// Remove each library's policy
	pushStack();
	setSimpleData("WQ", verifyString);
	int status = sendCommand("gq");
	if (status == 0) {
	    // Deletes stop at the first failure; "Zd" posts only when every "Zc" succeeded.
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
	    // Disable Per Library Policy List Customization of a Specified Type
	    else {
		setSimpleData("WQ", "POLICY_TYPE");
		setSimpleData("WP", type);
		setSimpleData("ug", "N");

		// If an Error Occurs, Discard Policy List From Space Stack, Return to Original State
		status = sendCommand("gs");
		if (status == 0) status = sendCommand("Zd");
		if (status != 0) sendCommand("gx");
	    }
	}
	popStack();
    }

    // Switch the policy type to per-library customization
    private int changeToPerLibrary() {
	int status;
	pushStack();
	// Reads the "POLICY_TYPE" record before setting "ug" to "Y" for this type. Once "gv" succeeds,
	// the status returned is the first failure among "gs", "Zd" and the final "gw".
	setSimpleData("WQ", "POLICY_TYPE");
	status = sendCommand("gv");
	if (status == 0) {
	    setSimpleData("WP", type);
	    setSimpleData("ug", "Y");
	    clearSimpleDataEditedFlags("ue");

	    status = sendCommand("gs");
	    if (status == 0) status = sendCommand("Zd");
	    if (status != 0) sendCommand("gx");
	    int closeStatus = sendCommand("gw");
	    if (status == 0) status = closeStatus;
	}

	popStack();
	return status;
    }

    public boolean isSafeToClose() {
	return false;
    }
}
