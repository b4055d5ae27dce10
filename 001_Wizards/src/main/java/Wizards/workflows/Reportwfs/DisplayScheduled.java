/*
 * Base state for the report lists. startState copies the report flags into Report's static fields,
 * fetches the user's scheduled reports into list lB, and then has the subclass add buttons and
 * folders and draw the screen. handleUserAction sends buttons, folder tabs, row clicks, helpers
 * and file-transfer returns to their handlers. The shared actions (schedule, view, modify, copy,
 * ownership) read the row selected in lB, fetch that single report into the data space and call
 * the next workflow. The row index kept in selected is selected again whenever the list is rebuilt
 * or redrawn.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayReportStatus;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.BuiltinDialog;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.TableRowAction;
import com.velsanix.platform.wizard.FileTransferActionObject;

public abstract class DisplayScheduled
    extends StateObject
{
    /**
     * Keys that ManageReport.suspendReport clears together before it sets oj and sends gg.
     */
    public static String[] reportDatacodes =
    {
	"od", 
	"oe", 
	"oj", 
	"oI", 
	"ok", 
	"ol", 
	"oL", 
	"kc", 
	"kd", 
	"oR"
    };
    /**
     * Message lines shown, in this order, by the yes/no dialog in wishToConvertReport.
     */
    public static String conversionMessage[] = 
    {
	"$<P1129>",
	"$<P794>",
	"$<P1271>",
	"$<P973>",
	"$<P1125>",
	"$<P191>",
	"$<P1266>"
    };
    /**
     * Row index in lB, recorded on clicks and next-step actions; startState, refreshScreen and
     * folder changes select it again after the list is rebuilt.
     */
    protected int selected = 0;

    protected abstract void addFolders();
    protected abstract void addButtons();
    protected abstract void handleNextStepButtons(ActionObject actionObject);
    protected abstract void handleTableRowDoubleClick(ActionObject actionObject);

    protected abstract void drawReportLists();

    /**
     * With true, an existing os value is kept and only a missing one gets the default; with false,
     * os is always reset. startState passes false so each new list starts on the default, and
     * remapWindow passes true.
     */
    protected void setFilter(boolean filter) 
    {
	if (filter == true) 
	{
	    if (isSimpleDataPresent("os") == false) 
	    {
		// default filter
		setSimpleData("os", "m");
	    }
	} 
	else 
	{
	    // default filter
	    setSimpleData("os", "m");
	}
    }

    protected void setupReportModule()
    {
	setSimpleData("WQ", "RPRT");
	setSimpleData("WP", "REPORT");
	// The Report flags are only updated when gp returns 0; on any other result they keep whatever
	// they held before.
	if(sendCommand("gp") == 0)
	{
	    Report.directPrint = Ulib.atob(getSimpleData("ue"));
	    Report.directEmail = Ulib.atob(getSimpleData("uf"));
	    Report.noticeEmail = Ulib.atob(getSimpleData("ug"));
	    Report.useSenderEmail = Ulib.atob(getSimpleData("uh"));
	}
    }

    protected void startState()
    {

	//check and initialize
	setupReportModule();

	//get the reports to display from the service and setup the screen
	setSimpleData("kg", "1");
	setFilter(false);
	int result = getUserScheduledReports();
	// A failed fetch shows the error and closes the state before any helpers, buttons, folders or
	// lists are added.
	if (result != 0)
	{
	    displayExceptionMessage(result);
	    close();
	    return;
	}  

	// Order matters: a subclass's addFolders may read the lB list fetched above and toggle the
	// buttons that addButtons has just added.
	addHelpers();
	addButtons();
	addFolders();
	drawReportLists();
	setSelectedIndex("lB", selected);
    }

    /**
     * Ids 1, 3 and 2 are the ids handleUserAction switches on for filter, refresh and status.
     */
    private void addHelpers()
    {
	addActionHelper(1, "1filter",  "$<filter:u>");
	addActionHelper(3, "1refresh", "$<rpt_refresh_list_hlpr_balloon>");
	addActionHelper(2, "1disstat", "$<rpt_rptsched_status_hlpr_balloon>");
    }

    protected void clearData()
    {
	//set up the unique keys to start "cold"; a fetched report's owner, suspend flag and rename id
	//go too, so a report created or copied next does not take them on
	clearSimpleData(new String[] {"oa", "od", "om", "ox", "og", "oj", "oS"});
    }

    protected int getSystemTemplateReports(String folder)
    {
	//do clear data first so that folder does not get cleared
	clearData();

	setSimpleData("om", folder);
	// getSingleSystemReport sends the same gl command with ob and ox set; this list fetch sends
	// neither, because ox went in clearData. og is cleared again after the command.
	clearSimpleData(new String[] {"ob"});
	removeList("lB"); 
	int result = sendCommand("gl");
	clearSimpleData("og");
	return result;
    }

    protected int getUserScheduledReports()
    {
	// clearData also drops oa and ox, so the gf command that getSingleScheduledReport uses for one
	// report is sent here without them.
	clearData();
	removeList("lB"); 
	return sendCommand("gf");
    }

    protected void removeReportList()
    {
	removeList("lD");
	removeList("lE");
	removeList("lF");
	removeList("lG");
    }

    /**
     * Helper ids match addHelpers, and the file-transfer case handles a download such as the one
     * viewReport starts; unknown action types and ids do nothing.
     */
    public void handleUserAction(ActionObject actionObject)
    {
	int result;
	String[] button = {"$<nsbutton_ok:u>"};
	switch (getActionType(actionObject))
	{
	    case ActionObject.ACTION_NEXT_STEP_BUTTON: //button action
	        handleNextStepButtons(actionObject);
		break;
	    case ActionObject.ACTION_FOLDER: //folder tab actions
		handleFolders(actionObject);
		break;
	    case ActionObject.ACTION_TABLE_ROW: //list click actions
		handleTableRow(actionObject);
		break;
	    case ActionObject.ACTION_ACTION_HELPER: //helper actions
	    	switch (getHelperActionId(actionObject))
		{
		    case 1:
			startFilterHelper();
			break;
		    case 3: //refresh
			result = getUserScheduledReports();
		        refreshScreen();
		        break;
		    case 2: //display status
			// pushStack and popStack bracket the gm command and the status dialog; the two calls
			// must stay paired.
			pushStack();
			result = sendCommand("gm");
		        displayComplexMessageDialog("$<rpt_display_status_title>", new DisplayReportStatus(), button);
			popStack();
			break;
		}
		break;
	    case ActionObject.ACTION_FILE_TRANSFER: //file transfer actions
		switch(getFileTransferActionId(actionObject))
		{
		    case FileTransferActionObject.FILE_TRANSFER_TYPE_DOWNLOAD: 
			// client passes back client side file path
			FileLib.convertAsciiFile(getSimpleData("Wf"));
			String path = getProperty("PROP_REPORT_VIEW_EXEC", true);
			if ((path != null) && (Clib.strLength(path) > 0))
			    result = ProcessFinished.openFile(path, getSimpleData("Wf"));
			else
			    result = ShellLib.openDocument(getSimpleData("Wf"));
			// A non-zero result from either opener is shown as an exception message.
			if (result != 0)
			{
			    displayExceptionMessage(result);
			}
			break;
		}
		break;
	    default:
		break;
	}
    }

    protected void handleFolders(ActionObject actionObject) 
    {
    }

    protected void startFilterHelper()
    {
	 startActionHelper(new ReportFilter("Wizards.workflows.Gadgets.SelectPolicies_SchedlistRUSR", "$<P670:u1>", 2));
    }

    protected void handleTableRow(ActionObject actionObject)
    {
        // Both a single click and a double click record the row, so refreshScreen restores it;
        // only a double click runs the subclass action.
        switch(getTableRowActionId(actionObject))
	{
	    case TableRowAction.TABLE_ROW_ACTION_SELECT: //list single-click actions
		selected = getSelectedIndex("lB");
		break;
	    case TableRowAction.TABLE_ROW_ACTION_DOUBLE_CLICKED: //list double-click actions
		selected = getSelectedIndex("lB");
		handleTableRowDoubleClick(actionObject);
		break;
	}
    }

    /**
     * Every report action starts with this check; with no row selected it shows message 16741 and
     * the action stops there.
     */
    protected boolean isReportSelected()
    {
	if (getSelected("lB") != null)
	{
	    return true;
	}
	else
	{
	    displayExceptionMessage(16741);
	    return false;
	}
    }

    /**
     *
     * Check to see if we have a password-protected report.
     * If so, we need a password to proceed.
     *
     **/
    private int checkPasswordedScheduledReport(String awReportNumber)
    {
	boolean retry = true;
	int retries = 3;
	int status = getSingleScheduledReport(awReportNumber);
	// Loops only while the fetch returns 89. Answer 10003 fetches again, 10008 stops, and any
	// other answer just uses up a try.
	while ((retry == true) && 
		(retries > 0) && 
		(status == 89))
	{
	    int policy = displaySimpleOverrideDialog("$<report:u>", "$(16269)", 
		    "oT", 14, true);
	    if (policy == 10003)
	    {
		status = getSingleScheduledReport(awReportNumber);
	    }
	    else if (policy == 10008)
	    {
		retry = false;
	    }
	    // Decrements on every pass, even after 10008: stopping at the first prompt leaves retries
	    // at 2, so the 89 is returned as it is instead of 18812.
	    retries--;
	}
	// retries counts down once per prompt. A password still refused after the last prompt
	// leaves retries at 0 and is returned as 18812.
	if ((status == 89) && 
		(retries <= 0))
	{
	    status = 18812;
	}
	// oT is cleared on every path, so a value entered in the dialog does not stay behind for a
	// later fetch.
	clearSimpleData("oT");
	return status;
    }

    /**
     *
     * Check to see if we have a password-protected report.
     * If so, we need a password to proceed.
     *
     **/
    private int checkPasswordedSystemReport(String reportName)
    {
	// Same prompt loop as checkPasswordedScheduledReport, but it fetches through
	// getSingleSystemReport by name.
	boolean retry = true;
	int retries = 3;
	int status = getSingleSystemReport(reportName);
	while ((retry == true) && 
		(retries > 0) && 
		(status == 89))
	{
	    int policy = displaySimpleOverrideDialog("$<report:u>", "$(16269)",
		    "oT", 14, true);
	    if (policy == 10003)
	    {
		status = getSingleSystemReport(reportName);
	    }
	    else if (policy == 10008)
	    {
		retry = false;
	    }
	    retries--;
	}
	if ((status == 89) && 
		(retries <= 0))
	{
	    status = 18812;
	}
	clearSimpleData("oT");
	return status;
    }

    /**
     *
     * Determine if we have a report template.
     * Template reports have the type code "n".
     * @return boolean - true if we have a report temnplate.
     *
     **/
    private boolean isTemplateReport()
    {
	if (Clib.strEqual(getSimpleData("od"), "n")) // it is a template
	{
	    return true;
	}
	return false;
    }

    protected void scheduleReport()
    {
	String entryData;
	String systemData;
	int status;
	String[] clear = {"o3", "o4", "o5"};

	if (isReportSelected())
	{
	    // o3, o4 and o5 are cleared along with the old detail lists before the new report is
	    // fetched.
	    clearSimpleData(clear);
	    removeReportList(); //clear the previous report detail lists

	    DataList list = getSelected("lB");
	    entryData = getEntryData(list, "oa");
	    systemData = getEntryData(list, "ob");
	    // Tab 1 fetches the row's scheduled id (oa) through gf; any other tab fetches its system
	    // name (ob) through gl.
	    if (isTopTab(1) == true)
	    {
	    	status = checkPasswordedScheduledReport(entryData);
	    }
	    else
	    {
	    	status = checkPasswordedSystemReport(systemData);
	    }
	    // Status 3939 offers conversion, and after a gA that returns 0 the same report is fetched
	    // again. Declining leaves 3939, which is skipped below and not shown as an error.
	    if ((status == 3939) && 
		    (wishToConvertReport() == true))
	    {
		status = convertReport();
		if (status == 0) // successfully converted report
		{
	    	    if (isTopTab(1) == true)
		    {
			status = getSingleScheduledReport(entryData);
		    }
		    else
		    {
	    		status = getSingleSystemReport(systemData);
		    }
		}
	    }

	    // On success o6 is set to Y, od is forced to a and oe is cleared before
	    // ScheduleSingleReport starts with action 17.
	    if (status == 0)
	    {
	        setSimpleData("o6", "Y");
	        setSimpleData("od", "a");
		clearSimpleData("oe");
		call(new ScheduleSingleReport(17));
	    }
	    else if (status != 3939)
	    {
	    	displayError(status);
	    }
	}
    }

    protected void viewReport()
    {
	if (isReportSelected())
	{
	    //make a call into the server to return the report and start it
	    copyFromEntry(getSelected("lB"), "oa");
	    // o1 and the station language in MQ go with gB. On success, Wf points at view.txt under
	    // the station temp path and WN is taken from oU; handleUserAction's download case then
	    // opens the file.
	    setSimpleData("o1", "view");
	    setSimpleData("MQ", StationPreference.getLanguage());
	    int result = sendCommand("gB");
	    if (result == 0)
	    {
		setSimpleData("Wf", StationPreference.getTempFullPath() + "/" + "view.txt");
      	        clearSimpleData("Wx");
		setSimpleData("Wl", "N");
		setSimpleData("Ww", "1");
		setSimpleData("Wh", "rpttemp");
		setSimpleData("WN", getSimpleData("oU"));
		fileDownload();
	    }
	    else
	    {
		displayError(result);
	    }
	}
    }

    /**
     * Call a workflow to modify the selected report.
     * @param actionID the action id passed to the called workflow.
     */
    protected void modifyReport(int actionID)
    {
	String entryData;
	int result;
	if (isReportSelected())
	{
	    removeReportList(); //clear the previous report detail lists
	    setSimpleData("od", "a");
	    clearSimpleData("oe");
	    entryData = getEntryData(getSelected("lB"), "oa");
	    result = checkPasswordedScheduledReport(entryData);
	    if (result == 3939 &&
		    wishToConvertReport() == true)
	    {
		result = convertReport();
		if (result == 0)
		{
		    result = getSingleScheduledReport(entryData);
		}
	    }

	    if (result == 0)
	    {
	        setSimpleData("o6", "N");
		// isTemplateReport reads od as it stands after the fetch: templates go to
		// ModifySingleReport, and others go to ScheduleSingleReport with the same action id.
		if (isTemplateReport() == true)
		{
		    call(new ModifySingleReport(actionID));
		}
		else
		{
		    call(new ScheduleSingleReport(actionID));
		}
	    }
	    else if (result != 3939)
	    {
		displayError(result);
	    }
	}
    }

    /**
     * Mirrors modifyReport but leaves od and oe untouched, sets o6 to Y and sends templates to
     * CopySingleReport.
     */
    protected void copyReport(int actionID)
    {
	String entryData;
	int result;
	if (isReportSelected())
	{
	    removeReportList(); //clear the previous report detail lists
	    entryData = getEntryData(getSelected("lB"), "oa");
	    result = checkPasswordedScheduledReport(entryData);
	    if (result == 3939 &&
		    wishToConvertReport() == true)
	    {
		result = convertReport();
		if (result == 0)
		{
		    result = getSingleScheduledReport(entryData);
		}
	    }

	    if (result == 0)
	    {
	        setSimpleData("o6", "Y");
		if (isTemplateReport() == true)
		{
		    call(new CopySingleReport(actionID));
		}
		else
		{
		    call(new ScheduleSingleReport(actionID));
		}
	    }
	    else if (result != 3939)
	    {
		displayError(result);
	    }
	}
    }

    /**
     * Copies oa and og from the selected row for the ChangeOwner helper.
     */
    protected void ownershipReport()
    {
	if (isReportSelected())
	{ 
	    copyFromEntry(getSelected("lB"), new String[] {"oa", "og"});
	    startActionHelper(new ChangeOwner());
	}
    }

    /**
     * Same gl command as the list fetch in getSystemTemplateReports, but with oa cleared and ob
     * and ox set; og is cleared afterwards.
     */
    protected int getSingleSystemReport(String uniqSystemReport)
    {
	clearSimpleData(new String[] {"oa"});
	setSimpleData("ob", uniqSystemReport);
	setSimpleData("ox", "Y");
	int result = sendCommand("gl");
	clearSimpleData("og");
	return result;
    }

    /**
     * Clears ob and sets oa and ox, then sends gf, the command getUserScheduledReports sends
     * without them.
     */
    protected int getSingleScheduledReport(String schedID)
    {
	clearSimpleData(new String[] {"ob"});
	
	setSimpleData("oa", schedID);
	setSimpleData("ox", "Y");
	return sendCommand("gf");
    }

    /**
     * Appends the current folder om to the base context; for example, folder SALES turns base
     * context X into X.SALES. With a null or empty folder the base is returned unchanged.
     */
    public String getContext() 
    {
	String currFolder = getSimpleData("om");
	if ((currFolder == null) || 
		(Clib.strLength(currFolder) == 0))
	{
	    return super.getContext();
	} 
	else
	{
	    return super.getContext() + "." + currFolder;
	}
    }

    /**
     * Fetches again with the filter kept, and enables the next-step buttons only when lB has at
     * least one row, before the superclass remaps.
     */
    public void remapWindow() 
    {
	setFilter(true);
	getUserScheduledReports();
	if (getListSize("lB") <= 0)
	{
	    disableNextStepButtons();
	}
	else
	{
	    enableNextStepButtons();
	}
	super.remapWindow();
    }

    protected void enableHelperButtons()
    {
	setHelperEditable(1, true);
	setHelperEditable(3, true);
    }

    /**
     * Toggles ids 5, 3, 10005, 10001 and 10007 only; ids 1 and 10009 on DisplayTemplates' button
     * bar are left as they are.
     */
    protected void enableNextStepButtons()
    {
	setNextStepEditable(5, true);
	setNextStepEditable(3, true);
	setNextStepEditable(10005, true);
	setNextStepEditable(10001, true);
	setNextStepEditable(10007, true);
    }

    protected void enableButtons()
    {
	enableHelperButtons();
	enableNextStepButtons();
    }

    protected void disableHelperButtons()
    {
	setHelperEditable(1, false);
	setHelperEditable(3, false);
    }

    protected void disableNextStepButtons()
    {
	setNextStepEditable(5, false);
	setNextStepEditable(3, false);
	setNextStepEditable(10005, false);
	setNextStepEditable(10001, false);
	setNextStepEditable(10007, false);
    }

    protected void disableButtons()
    {
	disableHelperButtons();
	disableNextStepButtons();
    }

    /**
     * The superclass redraw comes first, so the remembered row is selected in the redrawn list.
     */
    public void refreshScreen()
    {
	super.refreshScreen();
	setSelectedIndex("lB", selected);
    }

    /**
     * True only when the dialog returns the yes label; null or any other answer counts as no.
     */
    private boolean wishToConvertReport()
    {
	boolean result = false;
	String choice =  BuiltinDialog.displayYesNoMessage(container, getWizardTitle(), conversionMessage, 2);
	if ((choice != null) &&
		(Clib.strEqual(choice, "$<yes:u>")))
	{
	    result = true;
	}
	return result;
    }

    private int convertReport()
    {
	return sendCommand("gA");
    }
    /**
     * Message text left in MA takes precedence over the numeric status.
     */
    private void displayError(int status)
    {
	if (isSimpleDataPresent("MA"))
	{
	    displayErrorMessage(getSimpleData("MA"));
	}
	else
	{
	    displayExceptionMessage(status);
	}
    }

}
