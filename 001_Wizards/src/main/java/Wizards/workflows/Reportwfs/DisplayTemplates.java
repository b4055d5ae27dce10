/*
 * Template version of the report list, whose top tabs are folder 1 for the user's own templates
 * and one folder per matched group, numbered 3 plus that group's index in list Lt. addFolders
 * builds the tabs, takes the first one added as defaultFolder and preloads its list. handleFolders
 * then reloads lB for whichever tab is chosen and keeps defaultFolder in step with it. Outside
 * folder 1 the toggled buttons are disabled, so only schedule, double-click scheduling and close
 * remain.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.ListTemplateReports;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
  * State to support listing and scheduling of report templates.
  *
  */
public class DisplayTemplates
    extends DisplayScheduled
{
    public static final String TITLE = "$<rpt_display_template_rpt_title>";
    public static final String TEMP_LIST_CD = "Lt";
    protected int defaultFolder = 0;

    /**
     * Same as the base setFilter, but the default os value is n instead of m.
     */
    protected void setFilter(boolean filter) 
    {
	if (filter == true) 
	{
	    if (isSimpleDataPresent("os") == false) 
	    {
		// default filter
		setSimpleData("os", "n");
	    }
	} 
	else 
	{
	    // default filter
	    setSimpleData("os", "n");
	}
    }
    protected void drawReportLists()
    {
	setScreenTitle(TITLE);
        drawScreen(new ListTemplateReports(), true);
    }

    protected int getUserScheduledReports()
    {
	clearData();
	removeList("lB"); 
	return sendCommand("gf");
    }

    /**
     * Folder 1 is added only when lB exists after startState's fetch; with no user folder and no
     * matched group, defaultFolder stays 0.
     */
    protected void addFolders()
    {
	addUserTemplateFolder();
	addSystemTemplateFolder();
	setTopTab(defaultFolder);
	if ((defaultFolder == 1) )
	{
	    enableButtons();
	}
	else
	{
	    disableButtons();
	}
    }

    private void addUserTemplateFolder()
    {
	if(getList("lB") != null)
	{
	    addFolder(1, "$<P1222>"); 
	    if(defaultFolder == 0)
	    {
		defaultFolder = 1;
	    }
	}
    }

    private void addSystemTemplateFolder()
    {
	int grpNdx; //index to the group list
	int map;    //index to the group name list
	int folder; //folder id for the group
	DataList groupList;
        String group;

	//get the groups and their names to map and display
	getMyGroup();
	getGroupNames();
	// For each group in Lt, every Lp entry whose ud matches adds folder 3 + grpNdx, labelled with
	// its ue. For example, with groups A and B where only B matches, the result is folder 4, and
	// defaultFolder becomes 4 when no user folder was added.
	for (grpNdx = 0; grpNdx < getListSize(TEMP_LIST_CD); grpNdx++) 
	{
	    group = getEntryData(getListEntry(TEMP_LIST_CD, grpNdx), "WP");			
	    map = 0;
	    while (map < getListSize("Lp"))
	    {  
		groupList = getListEntry("Lp", map); 
		if (Clib.strEqual(group, getEntryData(groupList, "ud")))
		{	
		    folder = 3 + grpNdx;
		    if (defaultFolder == 0)
		        defaultFolder = 3 + grpNdx;
		    addFolder(folder, getEntryData(groupList, "ue"));
	        }
		map++;				    
	    }
	}
	    
	//preload the templates of the default system folder
	if ((getListSize(TEMP_LIST_CD) > 0) && 
	    (defaultFolder > 1))
	{
	    // defaultFolder - 3 maps the folder id back to its Lt index (folder 4 gives entry 1), and
	    // that group's WP, upper-cased, becomes the folder key om.
	    getSystemTemplateReports(Clib.toUpperCase(getEntryData(getListEntry(TEMP_LIST_CD, defaultFolder - 3), "WP")));
	}
    }

    /**
     * The zZ result in Lp is copied to Lt before getGroupNames runs, because the loop reads groups
     * from Lt and names from Lp.
     */
    private void getMyGroup()
    {
	setSimpleData("WQ", "RGRP");
	sendCommand("zZ");
	copyList("Lp", TEMP_LIST_CD);
    }

    private void getGroupNames()
    {
	setSimpleData("WQ", "GROUPLIST");
	sendCommand("gq");
    }

    /**
     * The ids here are the cases handleNextStepButtons switches on; setDefaultButton(1) makes
     * schedule the default.
     */
    protected void addButtons()
    {
	//add the button, set the defalt action  
	addNextStep(1, 		"$<nsbutton_schedule:u>");
	addNextStep(3, 		"$<view:u>");
	addNextStep(10005, 		"$<nsbutton_modify:u>");
	addNextStep(10001, 		"$<nsbutton_copy:u>");
	addNextStep(10007, 		"$<nsbutton_remove:u9>");
	addNextStep(5, 		"$<nsbutton_ownership:u>");
	addNextStep(10009, 		"$<nsbutton_close:u>");
	setDefaultButton(1);
    }

    protected void handleNextStepButtons(ActionObject actionObject)
    {
	//tab to buttonbar and select a next step 
	switch(getNextStepActionId(actionObject))
	{
	// Each report action first records the lB row so that refreshScreen can select it again;
	// remove passes the index straight to RemoveTemplateReports instead.
	case 1: //schedule
	    selected = getSelectedIndex("lB");
	    scheduleReport();
	    break;
	case 3: //view
	    selected = getSelectedIndex("lB");
	    viewReport();
	    break;
	case 5: //ownership
	    selected = getSelectedIndex("lB");
	    ownershipReport();
	    break;
	case 10001: //copy
	    selected = getSelectedIndex("lB");
	    copyReport(20);
	    break;
	case 10005: //modify
	    selected = getSelectedIndex("lB");
	    modifyReport(18);
	    break;
	case 10007: //remove
	    removeReport();
	    break;
	case 10009: //close
	    close();
	    break;
	default:
	    break;
	}
    }

    protected void handleFolders(ActionObject actionObject) 
    {
	// The clicked folder id becomes defaultFolder, so the same id - 3 mapping to an Lt entry
	// applies here.
	defaultFolder = getFolderActionId(actionObject);
	switch(defaultFolder)
	{
	case 1:
	    enableButtons();
	    getUserScheduledReports();
	    break;
	default:
	   disableButtons();
	   getSystemTemplateReports(Clib.toUpperCase(getEntryData(getListEntry(TEMP_LIST_CD, defaultFolder - 3), "WP")));
           break;
	}
	changeFolder(defaultFolder); 
	// A remembered row past the end of the new list falls back to 0; for example, selected 5 with
	// 3 rows becomes 0.
	if (getListSize("lB") <= selected) 
	{
	    selected = 0;
	}
	setSelectedIndex("lB", selected);
    }

    protected void startFilterHelper()
    {
	ReportFilter filter = new ReportFilter("Wizards.workflows.Gadgets.SelectPolicies_SchedlistRUSR", "$<date_created:u1>", 1);
	startActionHelper(filter);
    }

    protected void removeReport()
    {
	call(new RemoveTemplateReports(getSelectedIndex("lB")));
    }


    /**
     * setFilter(true) runs here and again in the superclass, and both times an existing os is
     * kept.
     */
    public void remapWindow() 
    {
	setFilter(true);
	super.remapWindow();
    }

    /**
     * Schedules the row just as the schedule button does; handleTableRow has already recorded
     * selected.
     */
    protected void handleTableRowDoubleClick(ActionObject actionObject)
    {
	scheduleReport();
    }
}
