package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.ListPolicy;

import Wizards.workflows.Policywfs.print.PolicyListPrintTemplate;

import com.velsanix.platform.builtin.component.VelsanixSaveFileChooser;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.UserActionObject;
import com.velsanix.platform.wizard.TableRowAction;

import java.awt.Component;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.swing.JDialog;

/**
 *  Generic state dealing with policies.
 *
 **/
public abstract class ListPolicies extends StateObject  {

    /**
     * These data codes are cleared on every startState, so values from a policy shown earlier do
     * not carry into this listing.
     */
    public static final String[] policyDatacodes = {
    	"ua",
    	"ub",
    	"uc",
    	"ud",
    	"ue",
    	"uf",
    	"ug",
    	"uh",
    	"ui",
    	"uj",
    	"uk",
    	"ul",
    	"um",
    	"un",
    	"uo",
    	"up",
    	"uq",
    	"ur",
    	"us",
    	"ut",
    	"uu",
    	"uv",
    	"uw",
    	"ux",
    	"uy",
    	"uz"
    };

    /**
     * The identifier for the helper used to export policies.
     */
    public static final int POLICY_EXPORT_HELPER = 1;

    /**
     * Sort the list
     */
    protected boolean sortTable=true;

    /**
     * Specific type of policy
     */
    protected String type;

    /**
     * Indicates if the custom list includes or excludes entries for this type
     */
    protected boolean include=true;

    /**
     * Stores the list of entries that are included/excluded in the list.
     */
    protected String customList=null;

    /**
     * if multiple, select this item after doing anything
     */
    protected int selected = 0;

    /**
    * Abstract function that adds folders to the main policy screen.
    */
    protected abstract void addFolders();

    /**
     * Show a wizard that creates a new policy object based on this data
     */
    protected abstract void modify();

    /**
     * Show a wizard that displays this policy object
     */
    protected abstract void display();

    /**
    * Initializes new ListPolicies object.
    * @param type The type of this policy.
    */
    public ListPolicies(String type) {
	// Sent as WQ by lockPolicy, getDefaultPolicy and setDataForListRetrieval, so every command in
	// this state targets this one policy type.
	this.type = type;
    }

    /**
     * Creates and draws the  Policy screen based on the foldersId.
     */
    @Override
	protected void startState() {
	// Helpers, buttons and folders are registered before the list is fetched. A nonzero reason
	// from getPolicyList returns to the previous state without drawing this screen.
	setScreenTitle("$<list_policies:u>");
	clearSimpleData(policyDatacodes);
	addHelpers();
        addButtons();
	addFolders();

	// Wb is cleared before the list request, just as lockPolicy and getDefaultPolicy clear it
	// before their own commands.
	clearSimpleData("Wb");
	// A nonzero reason has already been shown to the user by getPolicyList.
	if (getPolicyList(type) > 0) {
	    switchToPreviousState();
	}
	else {
	    drawPolicyListScreen();
	    // Reselects the row remembered in selected, which is 0 on first entry.
	    setSelectedIndex("Lp",selected);
	}
    }


    /**
     * Set the screen to the ListPolicy screen.
     */
    protected void drawPolicyListScreen() {
	// A subclass can clear sortTable before this runs to draw the list unsorted.
	drawScreen(new ListPolicy(sortTable),true);
    }

    /**
    * Adds the next step action buttons create, display, modify, copy, remove, close.
    * Sets modify as the default button.
    * Sets close as the dismiss button.
    */
    protected void addButtons() {
	// These ids are the cases in handleNextStepButtons, and 10005 and 10009 are reused below, so a
	// change here must be made in all of those places.
	addNextStep(10013, "$<nsbutton_create:u>");
	addNextStep(1,"$<display:c>");
	addNextStep(10005, "$<nsbutton_modify:u>");
	addNextStep(10001, "$<nsbutton_copy:u>");
	addNextStep(10007,   "$<nsbutton_remove:u>");
	addNextStep(10009,  "$<nsbutton_close:u>");
	// set the default button
	setDefaultButton(10005);
	// set the dismiss button
	setDismissButton(10009);
    }

    /**
    * Adds the helper export_policies
    */
    protected void addHelpers() {
	// The helper id must match the case in handleActionHelpers.
	addActionHelper(POLICY_EXPORT_HELPER,"0findata", "$<export_policies:c>");
    }

    /**
     * Calls the correct action handler routine based on which type of action is received in the
     * action object.
     *
     */
    @Override
	protected void handleUserAction(ActionObject targetObject) {
        // Action types not listed here fall to default and are ignored. Only a user action is cast to
        // UserActionObject.
        switch (getActionType(targetObject)) {
	case ActionObject.ACTION_USER:
		handleCustomAction((UserActionObject)targetObject);
		break;
	case ActionObject.ACTION_ACTION_HELPER:
	    handleActionHelpers(targetObject);
	    break;

	case ActionObject.ACTION_NEXT_STEP_BUTTON:
	    handleNextStepButtons(targetObject);
	    break;

	case ActionObject.ACTION_SCREEN_BUTTON:
	    handleScreenButtons(targetObject);
	    break;

	case ActionObject.ACTION_TABLE_ROW:
	    handleTableRow(targetObject);
	    break;
	case ActionObject.ACTION_FILE_TRANSFER:
		handleFileTransfer(targetObject);
		break;
	default:
		break;
        }
    }
/**
 * Handles table row action/
 * The default sets the selected policy based on the object passed in.
 * @param targetObject The object passed in to get the target from.
 */
    protected void handleTableRow(ActionObject targetObject) {
	// Each handled row action first records the selected row, so later button actions and
	// remapWindow use the same row. A double-clicked row takes the same lock-then-modify path as the
	// Modify button. Other ids do nothing.
	switch(getTableRowActionId(targetObject)) {
	case TableRowAction.TABLE_ROW_ACTION_SELECT:
	    selected = getSelectedIndex("Lp");
	    setSelectedIndex("Lp",selected);
	    break;
	case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED:
	    selected = getSelectedIndex("Lp");
	    handleNextStepModify();
	    break;
	case TableRowAction.TABLE_ROW_ACTION_TRIGGER_POPUP:
	    selected = getSelectedIndex("Lp");
	    handleTriggerPopup(targetObject);
	    break;
	}
    }

/**
 * Handles screen button clicks.
 * If ListPolicies state is handling any buttons they would be implemented here.
 * @param targetObject The object passed in to get the target from.
 */
    protected void handleScreenButtons(ActionObject targetObject) {
    }

/**
 * Handles the file transfer action.
 * If ListPolicies state is handling any file transfer actions they would be implemented here.
 * @param targetObject The object passed in to get the target from.
 */
    protected void handleFileTransfer(ActionObject targetObject) {
    }

/**
 * Handles the action helpers.
 * If the export_policies help is passed in it runs the export routine.
 * @param targetObject The object passed in to get the target from.
 */
    protected void handleActionHelpers(ActionObject targetObject) {
	switch (getHelperActionId(targetObject)) {
	case POLICY_EXPORT_HELPER:
	    exportPolicies();
	    break;
	}
    }

/**
 * Called when the export_data action helper is click.
 * Sets the default location to the local directory for export dialog.
 * Displays the dialog box.
 */
    protected void exportPolicies() {
	String startDir = WorkstationSettings.getBaseDirectory().getBase();
	// An inner-class instance, so the chooser can reach container, the wizard title and the list
	// Lp.
	PolicySaveFileChooser fc = this.new PolicySaveFileChooser(startDir);
	fc.showSaveDialog(container);
    }

/**
 * Handles trigger popup actions.
 * ListPolicies state can handle a trigger popup actions here.
 * @param targetObject The object passed in to get the target from.
 */
    protected void handleTriggerPopup(ActionObject targetObject) {
    }

/**
 * Handles all the custom action calls.
 * ListPolicies state can handle custom actions here.
 * @param targetObject The object passed in to get the target from.
 */
    protected void handleCustomAction(UserActionObject targetObject) {
    }

/**
 * Handle the next step buttons generated as by the addButtons() method.
 * Handles any of the next step buttons by going either using the buttons id to handle the event.
 * close, Create,modify,copy, remove policy, and display.
 * @param targetObject The object passed in to get the target from.
 */
    protected void handleNextStepButtons(ActionObject targetObject) {
	switch (getNextStepActionId(targetObject)) {
	case 10013:
	    // start from a clean policy name
	    clearSimpleData("WP");
	    // Every path that creates, edits, copies or removes a policy locks the type first.
	    // lockPolicy has already shown any nonzero reason.
	    if (lockPolicy(type) == 0) {
		getDefaultPolicy(type);
		setSimpleData("wc","$<create:u>");
		modify();
	    }
	    break;
	case 1:
	    // Display does not lock. When no row is selected, getCurrentPolicy shows a message and
	    // returns null.
	    selected = getSelectedIndex("Lp");
	    if (getCurrentPolicy() != null) {
		setSimpleData("wc","$<display:u>");
		display();
	    }
	    break;
	case 10005:
	    selected = getSelectedIndex("Lp");
	    handleNextStepModify();
	    break;
	case 10001:
	    selected = getSelectedIndex("Lp");
	    // Only the lock and the name prompt happen here. The copy itself is made in remapWindow,
	    // when control returns with wc still set to copy.
	    if (lockPolicy(type) == 0) {
		if (getCurrentPolicy() != null) {
		    setSimpleData("wc","$<copy:u>");
		    this.startActionHelper(new EnterNewPolicyName());
		}
		else {
		    unlockPolicy();
		}
	    }
	    break;
	case 10007:
	    handleNextStepRemove();
	    break;
	case 10009:
	    close();
	    break;
	}
    }

/**
 * Sets the policy name that is passed in to the wizard
 * @param selectedPolicy The selected policy to get the name from
 */
    protected void setPolicyName(DataList selectedPolicy) {
	// The base version stores the policy type in WP. selectedPolicy is not read here, and
	// subclasses can override this.
	setSimpleData("WP",type);
    }

/**
 * This method verifies to see if the given policy can be removed.
 * A policy can be removed if it is not used in the configuration they are in.
 * @param selectedPolicy The selected policy from the list
 * @return Returns  true if this policy can be deleted, false otherwise.
 */
    protected boolean canBeRemoved(DataList selectedPolicy) {
	// If the gp lookup fails, value stays true and removal is allowed.
	boolean value=true;
	// verify that this policy is okay to remove !!!
	// get policy the data from SDP
	pushStack();
	setSimpleData("WQ","DONOTREMOVE");
	// Set/call to get the message from SDP
	setPolicyName(selectedPolicy);
	int reason = sendCommand("gp");
	if (reason == 0) {
	    // uh equal to Y inverts the meaning of the comma list in ug. Example with ug "A,B" and
	    // entry ub "B": with uh Y the result is false, otherwise it is true.
	    boolean default_not_used = Clib.strEqual(getSimpleData("uh"),"Y");
	    String libList = getSimpleData("ug");
	    // Used only as a set, with each code stored as both key and value.
	    HashMap libHash = new HashMap();
	    ScanToken lib = new ScanToken(libList,",");
	    while (lib.more()) {
		String code = lib.getString();
		libHash.put(code,code);
	    }
	    if (default_not_used) {
		value = !libHash.containsKey(getEntryData(selectedPolicy,"ub"));
	    }
	    else {
		value = libHash.containsKey(getEntryData(selectedPolicy,"ub"));
	    }
	}
	popStack();
	return(value);
    }

/**
 * This method is called first when the remove list action is called.
 * No matter what policy type, this method gets the correct data and calls confirmRemove method.
 */
    protected void handleNextStepRemove() {
	// selected is updated before locking, so a later remap reselects the same row.
	selected = getSelectedIndex("Lp");
	if (lockPolicy(type) == 0) {
	    DataList selectedPolicy = getCurrentPolicy();
	    if (selectedPolicy == null) {
		unlockPolicy();
		return;
	    }
	    if (canBeRemoved(selectedPolicy)) {
		confirmRemove();
	    }
	    else {
		displayExceptionMessage(13998);
		unlockPolicy();
	    }
	}
    }

/**
 * This method is called first when the modify list action is called.
 * No matter what policy type, this method gets the correct data and calls modify method.
 */
    protected void handleNextStepModify() {
	if (lockPolicy(type) == 0) {
	    if (getCurrentPolicy() != null) {
		setSimpleData("wc","$<modify:u>");
		modify();
	    }
	    else {
		unlockPolicy();
	    }
	}
    }
/**
 * Retrieves information about the selected index.
 * @return A DataList containing the selected policy.
 */
    private DataList fetchSelectedPolicy() {
	// Null when no row is selected. Message 16007 is shown and the caller gets null.
	DataList selectedPolicy = getSelected("Lp");
	if (selectedPolicy == null) {
	    displayExceptionMessage(16007);
	}
	return(selectedPolicy);
    }

/**
 * Gets the selected policy datalist
 * @return A DataList containing the selected policy.
 */
    protected DataList getCurrentPolicy() {
	DataList selectedPolicy = fetchSelectedPolicy();
	if ( selectedPolicy != null ) {
	    // WP takes the entry's uc. The type's dynamic list codes are then copied, and the full
	    // policy is fetched by displayPolicy.
	    setSimpleData("WP",getEntryData(selectedPolicy,"uc"));
	    copyDatacodes(type,selectedPolicy);
	    displayPolicy();
	}
	return(selectedPolicy);
    }

/**
 * This method sets the policy data based on the type.
 * @param type The type of policy to use.
 * @return Returns the SCL call done.
 */
    protected int getDefaultPolicy(String type) {
	setSimpleData("WQ",type);
	clearSimpleData("Wb");
	return(sendCommand("gr"));
    }

/**
 * This method displays the policy based on its type.
 * @return Returns the SCL call done.
 */
    protected int displayPolicy() {
	return(sendCommand("gp"));
    }

/**
 * This method sets up the warning message that is displayed when a policy is being removed.
 * @return The message to display.
 */
    protected String getWarningMessage() {
	// The message ends with the WP value set by getCurrentPolicy.
	return("$<remove_policy> "+getSimpleData("WP"));
    }

/**
 * After checking to see if the user meant to delete the policy, and that it can be deleted the
 * policy is then deleted. If the policy is deleted successfully the policy is saved and unlocked.
 **/
    protected void confirmRemove() {
	// Each outcome unlocks exactly once: after saving a successful remove, after a failed remove,
	// or when the user declines. Save runs only when remove returned 0.
	String confirm = this.displayYesNoMessage(getWarningMessage());
	if (Clib.strEqual(confirm,"$<yes:u>")) {
	    int reason = removePolicy();
	    if (reason == 0) {
		savePolicy();
		unlockPolicy();
		// A top-level state starts over to fetch the list again. A called state closes instead.
		if (getParentState() == null) {
		    startOver();
		}
		else {
		    // the ppld data changed, we no longer have what we were looking for !
		    close();
		}
	    }
	    else {
		unlockPolicy();
		System.out.println("remove policy failed");
	    }
	}
	else {
	    unlockPolicy();
	}
    }

/**
 * This method removes the policy based on its type.
 */
    protected int removePolicy() {
	return(sendCommand("Zc"));
    }

/**
 * This method copies the datacodes from the selected policy to the Policy object.
 * @param type The policy type.
 * @param selectedPolicy The current selected policy to get the data from.
 */
    private void copyDatacodes(String type, DataList selectedPolicy) {
	// A null result means this type has no extra codes to copy.
	String[] datacodes = Policy.getDynamicLists(type);
	if (datacodes!= null) {
	    copyFromEntry(selectedPolicy,datacodes);
	}
    }

/**
 * This method locks the policy based on its type.
 * @param type The policy type.
 * @return Returns the SCLCall.
 */
    protected int lockPolicy(String type) {
	// Any nonzero reason is shown here, so callers only test for 0.
	setSimpleData("WQ",type);
	clearSimpleData("Wb");
	int reason = sendCommand("gv");
	if (reason != 0) {
	    displayExceptionMessage(reason);
	}
	return(reason);
    }

/**
 * This method saves the policy.
 * @return  the current reason.
 */
    protected int savePolicy() {
	// Any nonzero reason is shown here.
	int reason = sendCommand("Zd");
	if (reason != 0) {
	    displayExceptionMessage(reason);
	}
	return(reason);
    }

/**
 * This method unlocks the policy.
 * @return  Returns the current reason.
 */
    protected int unlockPolicy() {
	// Any nonzero reason is shown here, so callers need not report unlock failures.
	int reason = sendCommand("gw");
	if (reason != 0) {
	    displayExceptionMessage(reason);
	}
	return(reason);
    }

/**
 * This method copies the policy.
 * @return the current reason.
 */
    protected int copyPolicy() {
	// No message is shown here. remapWindow reports failures, preferring the MA text.
	return(sendCommand("Gt"));
    }

/**
 * The wizard package will automatically call this when returning to this screen
 * IF it is not the first screen of the flow.  If it is the first screen of the
 * flow we will get startState() called.  So we wind up with duplicate code at best, incorrect
 * control at worst.
 */

    public void remapWindow() {
	    // wc still set to copy means control is returning from EnterNewPolicyName. Without a Wo
	    // value no copy is made, and the lock taken by the copy button is released.
	    if (Clib.strEqual(getSimpleData("wc"),"$<copy:u>")) {
		if (getSimpleData("Wo") != null) {
			int reason = copyPolicy();
			if (reason == 0) {
				// After a successful copy WP becomes the new name, so modify() opens the copy.
				setSimpleData("WP",getSimpleData("Wo"));
				setSelectedIndex("Lp",selected);
				modify(); ///update policy here
			}
			else {
				// The MA text is shown when it is non-empty, otherwise the reason code's message.
				// Both paths then unlock.
				if (Clib.strLength(getSimpleData("MA"))>0) {
					displayErrorMessage(getSimpleData("MA"));
				}
				else {
					displayExceptionMessage(reason);
				}
				unlockPolicy();
			}
		}
		else {
			unlockPolicy();
			setSelectedIndex("Lp",selected);
		}
	    }
	    else {
		// For every other return, the remembered row is reselected after the base remap.
		super.remapWindow();
		setSelectedIndex("Lp",selected);
	    }
    }
    /**
     * Calculates if a policy is verified per library by libraries.
     *  @param  type    A String, key representing the type of policy to modify.
     */
    protected boolean isVerifyPerLibrary(String type) {
	// True only when both uf and ug from the POLICY_TYPE lookup parse true. A failed lookup gives
	// false.
	boolean value=false;
	int reason;

	pushStack();
	setSimpleData("WQ","POLICY_TYPE");
	setSimpleData("WP",type);

	reason = sendCommand("gp"); //get policy with no locking, etc.
	if (reason == 0) {
	    value= Ulib.atob(getSimpleData("uf")) && Ulib.atob(getSimpleData("ug"));
	}
	popStack();
	return value;
    }

    /**
     * Gets an Extra customization information if it exists
     *  @param  type    A String, key representing the type of policy to modify.
     */

    protected void getCustomizationInfo(String type) {
	// Looks up policy VERIFY_<type>, for example VERIFY_RQST. On success include comes from uf and
	// customList from ug; on failure both keep their previous values.
	String newType="VERIFY_"+type;
	int reason;

	pushStack();
	setSimpleData("WQ",newType);
	setSimpleData("Wn","LIBR");
	if (isVerifyPerLibrary(type)) {
	    // Per-library verification sends the configured library in ue, otherwise an empty ue.
	    setSimpleData("ue",getProperty("PROP_CONFIG_LIBR"));
	}
	else {
	    setSimpleData("ue","");
	}

	reason = sendCommand("gp"); //get policy with no locking, etc.
	if (reason ==0) {
	    include = Ulib.atob(getSimpleData("uf"));
	    customList = getSimpleData("ug");
	}
	popStack();
    }

/**
 * Helper method for test to determine if an item is in the list.
 * @param entry The DataList containing all the policies information.
 * @return returns true if the entry was added to the custom list based on the entry and type passed in.
 */

    protected boolean includeEntry(DataList entry) {
	boolean value = true;
	// Filtering applies only when custom verify is shown and customList is non-empty; otherwise
	// every entry is kept. ALL returns include for every entry.
	if (WorkstationSettings.getShowCustomVerify() && Clib.strLength(customList) >0) {
	    if (Clib.strEqual(customList,"ALL")) {
		return(include);
	    }
	    else {
		String code = getEntryData(entry,"uc");
		int found = ("," + customList + ",").indexOf("," + code + ",");
		if (found <0) {
		    return(!include);
		}
		// we really found a match
		if (found + Clib.strLength(code) <Clib.strLength(customList)) {
		    value = Clib.charAt(customList,found+ Clib.strLength(code)) == (',');
		}
		else {
		    value = (found+Clib.strLength(code)==Clib.strLength(customList));
		}
		// With include false the list becomes an exclusion list: listed entries are dropped and
		// all others kept.
		if (!include) {
		    value = !value;
		}
	    }
	}
	return(value);
    }
/**
 * Sets the data need for retrieving the list.
 * @param type The type of policy to be listed.
 */
    protected void setDataForListRetrieval(String type) {
	// getPolicyList always calls this first, so a subclass override changes the request data for
	// gq.
	setSimpleData("Wu","Y");
	setSimpleData("Wz","POLDESC");
	setSimpleData("WQ",type);
    }
/**
 * Gets the entire list of policies based on the type passed in.
 * @param type The type of policy to fetch.
 * @return Returns the current reason.
 */
    protected int getPolicyList(String type) {
	setDataForListRetrieval(type);
	int reason = sendCommand("gq");
	if (reason != 0) {
	    displayExceptionMessage(reason);
	}
	else if (Clib.strLength(getProperty("PROP_CONFIG_LIBR"))>0) {
	    getCustomizationInfo(type);
	    // i advances only when the entry is kept. After removeEntry the next entry shifts into
	    // index i, and the size is read again on each pass.
	    for (int i=0;i<getListSize("Lp") ;) {
		if (includeEntry(getListEntry("Lp",i))) {
		    i++;
		}
		else {
		    removeEntry("Lp",i);
		}
	    }
	}
	return(reason);
    }

    /*
     * ************************
     * PRINTING INTERFACE
     *************************/

    /**
     * This operation is supported.
     *
    */
    public boolean isSupported () {
	return true;
    }

     /**
     * The print template for printing screens.
     *
     */
    public VelsanixScreenPrintTemplate getPrintTemplate(){
	    VelsanixScreenPrintTemplate printTemplate =
	 	    new PolicyListPrintTemplate ();

 	    return printTemplate;
	}

    /**
     * One line per policy: uc, a comma, then the translated ud. The column order must match
     * formatHeaderData.
     */
    protected String formatPolicyData(DataList entry) {
	StringBuffer line = new StringBuffer();
	line.append(getEntryData(entry,"uc"));
	line.append(",");
	// translate the entry since it is part of the translated data...
	line.append(Translation.translate(getEntryData(entry,"ud")));
	return(line.toString());
    }

    /**
     * Header line whose column order must match formatPolicyData.
     */
    protected String formatHeaderData() {
	StringBuffer line = new StringBuffer();
	line.append(Translation.translate("$<name:u>"));
	line.append(",");
	line.append(Translation.translate("$<description:u>"));
     	return(line.toString());
    }

    /**
     * Writes the header, then one line per Lp row in list order, after any filtering done by
     * getPolicyList. Returns false only on IOException.
     */
    private boolean saveToFile(File outputFile)
    {
    	boolean saveSucceeded = true;

    	try
    	{
    	    outputFile.createNewFile();
    	    BufferedWriter aFileWriter =
    	    	FileLib.openFileForWrite(outputFile.getPath());

    	    // With autoflush true, each println flushes.
    	    PrintWriter theOutput = new PrintWriter(aFileWriter, true);

    	    // print the headers
    	    theOutput.println(this.formatHeaderData());

    	    // print out the data from the list.
    	    for (int i=0; i<this.getListSize("Lp"); i++)
    	    {
    		theOutput.println(this.formatPolicyData(this.getListEntry("Lp",i)));
    	    }
    	    if (theOutput.checkError())
    	    {
    		FileLib.closeFile(aFileWriter);
    		throw new IOException(outputFile.getPath());
    	    }

    	    FileLib.closeFile(aFileWriter);

    	    BuiltinDialog.displayMessage(
    			container,
    			getWizardTitle(),
    			"$<save_operation_completed>");
    	}
    	catch (IOException ie)
    	{
	    Subroutine.printException(ie);
    	    BuiltinDialog.displayErrorMessage(
    			container,
    			getWizardTitle(),
    			ie.toString());
    	    saveSucceeded = false;
    	}

    	return saveSucceeded;

    }

    /**
     * The dialog is kept so cancelSelection can dispose it, which needs createDialog to have run
     * first, as showSaveDialog does.
     */
    protected class PolicySaveFileChooser extends VelsanixSaveFileChooser {
	private JDialog dialog;

	public PolicySaveFileChooser(String startDir) {
	    super(startDir,"CSV");
	}

	@Override
	protected JDialog createDialog(Component parent) throws java.awt.HeadlessException {
	    dialog = super.createDialog(parent);
	    return dialog;
	}

	/**
	 * Hides and disposes of the dialog.
	 */
	public void cancelSelection() {
	    setVisible(false);
	    fireActionPerformed("CancelSelection");
	    dialog.dispose();
	}
	/**
	 * Saves the list to the chosen file, asking before overwriting an existing one.
	 */
	public void approveSelection() {
	    // The overwrite prompt appears only for an existing writable file, and answering no skips
	    // the save. An existing file that is not writable gets no prompt, and the save is still
	    // attempted.
	    File theLocationToSaveTo = getSelectedFile();
	    String overWriteResponse = "$<yes:u>";

	    if (theLocationToSaveTo != null) {
		if (theLocationToSaveTo.isFile()) {
		    if (theLocationToSaveTo.canWrite()) {
			overWriteResponse =
			    BuiltinDialog.displayYesNoMessage(
				ListPolicies.this.container,
				ListPolicies.this.getWizardTitle(),
				"$<this_file_exists>");

			if (Clib.strEqual(overWriteResponse,"$<yes:u>")) {
			    String theFileName = theLocationToSaveTo.getPath();
			    // The existing file is deleted before writing, and a new File is built from the
			    // same path.
			    theLocationToSaveTo.delete();

			    theLocationToSaveTo = new File(theFileName);
			}
		    }
		}

		if (Clib.strEqual(overWriteResponse,"$<yes:u>")) {
		    // see if we have an extension.  If we don't then make default for this
		    // saver.
		    if (Clib.strIndex(
				theLocationToSaveTo.getName(), ".") < 0) {
			theLocationToSaveTo = new File(
	    		    theLocationToSaveTo.getPath() + ".CSV"
	    		    );
		    }

		    saveToFile(theLocationToSaveTo);
		}
	    }

	    // Runs for every outcome, including a null selection and a declined overwrite, so the
	    // dialog always closes.
	    cancelSelection();
	}
    }

}
