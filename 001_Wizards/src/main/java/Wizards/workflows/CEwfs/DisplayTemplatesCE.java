/*
 * Lists report templates in tabbed folders: a user folder at position 1 when list "lB" exists, and
 * one folder per "Lt" entry whose "WP" value matches a "ud" value in "Lp", numbered from 3 by its
 * "Lt" index. addFolders picks the top tab, and handleFolders reloads reports when the tab
 * changes. Schedule, or a double-click on a row, stores the selected entry's "oa" value as the
 * report id and closes the state; callers read that id through getReportId.
 */
package Wizards.workflows.CEwfs;

import Screens.workflows.Reportwfs.ListTemplateReports;

import Wizards.workflows.Reportwfs.DisplayScheduled;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * This is a shell class designed to specialize the already-existing DisplayScheduled State.
 */
public class DisplayTemplatesCE extends DisplayScheduled {
    public final static String TITLE = "$<rpt_display_template_rpt_title>";
    public final static String TEMP_LIST_CD = "Lt";
    private String m_report_id = "";


    /**
     * Sets "os" to "n" only when it is absent, so a value that is already there is kept;
     * remapWindow calls this before the base remap.
     */
    protected void setFilter() {
        if (!isSimpleDataPresent("os")) {
            setSimpleData("os", "n");
        }
    }

    protected void drawReportLists() {
        setScreenTitle(TITLE);
        drawScreen(new ListTemplateReports(), true);
    }

    protected int getUserScheduledReports() {
        // Clears the data and removes "lB" before sending "gf", so any list present afterwards
        // comes only from this command. The command's result is returned.
        clearData();
        removeList("lB");
        return sendCommand("gf");
    }

    protected void addFolders() {
        // The position returned here becomes the top selected tab.
        int before_user_tab_position = 0;
        // Example: if "lB" exists, this returns 1, that stays the top tab and the buttons are
        // enabled. Without "lB", a first system match at "Lt" index 2 gives tab 5 and the buttons
        // are disabled.
        int after_user_tab_position = addUserTemplateFolder(); // See if we have user templates.
        before_user_tab_position = addSystemTemplateFolder(after_user_tab_position); // Add the System Templates.
        setTopTab(before_user_tab_position);
        if (before_user_tab_position == 1) enableButtons();
        else disableButtons();
    }

    private int addUserTemplateFolder() {
        // Returns 1 after adding the user folder at that position, or 0 when "lB" is absent.
        int count = 0;
        if (getList("lB") != null) {
            addFolder(count=1, "$<P1222>");
        }
        return count;
    }

    private int addSystemTemplateFolder(int before_user_tab_position) {
        // The argument is returned unchanged unless it is 0. In that case it takes the position of
        // the first matching system folder.
        getMyGroup();
        getGroupNames();
        for (int i = 0; i < getListSize(TEMP_LIST_CD); i++) {
            String temp_owner = getEntryData(getListEntry(TEMP_LIST_CD, i), "WP");
            for (int x = 0; x < getListSize("Lp"); x++) {
                DataList group_entry = getListEntry("Lp", x);
                if (Clib.strEqual(temp_owner, getEntryData(group_entry, "ud"))) {
                    // Subtracting 3 from the folder id gives back index i, which handleFolders and
                    // the initial search use to find the "Lt" entry.
                    int position = 3 + i;
                    // System template folders are numbered from 3 upwards.
                    if (before_user_tab_position == 0) before_user_tab_position = position;
                    addFolder(position, getEntryData(group_entry, "ue"));
                }
            }
        }
        // Do an initial search for the first system tab. It will be selected.
        if (getList("lB") == null && (getListSize(TEMP_LIST_CD)> 0) && before_user_tab_position != 0) {
            getSystemTemplateReports(Clib.toUpperCase(getEntryData(getListEntry(TEMP_LIST_CD, before_user_tab_position-3), "WP")));
        }      
        return before_user_tab_position;
    }

    private void getMyGroup() {
        setSimpleData("WQ", "RGRP");
        sendCommand("zZ");
        // Keeps the result of "zZ" as "Lt" before getGroupNames sends "gq"; the folder loop then
        // reads owners from "Lt" and group entries from "Lp".
        copyList("Lp", TEMP_LIST_CD);
    }

    private void getGroupNames() {
        setSimpleData("WQ", "GROUPLIST");
        sendCommand("gq");
    }

    protected void addButtons() {
        addNextStep(1, "$<nsbutton_schedule:u>");
        addNextStep(10009, "$<nsbutton_close:u>");
        setDefaultButton(1);
    }

    protected void handleNextStepButtons(ActionObject action) {
        switch (getNextStepActionId(action)) {
            case 1:
                scheduleReportCE(); break;
            case 10009:
                close(); break;
        }
    }

    protected void handleFolders(ActionObject action) {
        int folder = getFolderActionId(action);
        switch (folder) {
            case 1:
                enableButtons();
                getUserScheduledReports();
                break;
            default:
                disableButtons();
                // Any folder other than 1 is treated as a system folder, so folder 5 reads "Lt"
                // entry 2, and the buttons stay disabled.
                getSystemTemplateReports(Clib.toUpperCase(getEntryData(getListEntry(TEMP_LIST_CD, folder-3), "WP")));
        }
        changeFolder(folder);
        // The first row of "lB" is selected after every tab change.
        setSelectedIndex("lB", 0);
    }

    private void scheduleReportCE() {
        String id = "";
        // With nothing selected the id stays empty, and the state closes either way.
        if (isReportSelected()) {
            removeReportList();
            id = getEntryData(getSelected("lB"), "oa");
            setReportId(id);
        }
        close();
    }

    public void remapWindow() {
        setFilter();
        super.remapWindow();
    }

    protected void handleTableRowDoubleClick(ActionObject action) {
        scheduleReportCE();
    }

    public void setReportId(String id){
        m_report_id=id;
    }
    public String getReportId(){
        return m_report_id;
    }
}
