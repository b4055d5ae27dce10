/*
 * Removal list for finished reports. It draws DisplayRemoveFinished, removes each confirmed entry
 * with command "gk" and reloads the list with "gi". The confirmation names the entry's "oc" value
 * followed by its "oe" value. The filter helper opens a ReportFilter with 3 as its last argument.
 * On remap, when "q3" is "n", "os" is set to "a" and "oP" is cleared before the list is reloaded.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayRemoveFinished;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * Finished reports are displayed.
 * Allows user to select and remove finished reports.
 */
public class RemoveFinishedReports extends RemoveReports {
    
    public RemoveFinishedReports(int selected) {
        this("$<rpt_remove_finrpts_title>", selected);
    }

    public RemoveFinishedReports(String title, int selected) {
        super(title, selected);
    }
    
    protected void drawReportScreen() {
        drawScreen(new DisplayRemoveFinished(), true);
    }

    protected int sendRemoveCommand() {
        return sendCommand("gk");
    }

    protected void getFinishedReports() {
        sendCommand("gi");
    }


    /**
     * The text built here is passed to the shared confirmation dialog, whose result removeSelected
     * interprets.
     */
    protected int confirmRemove(DataList dl) {

        int result = 0;
        StringBuffer sb = new StringBuffer();
        sb.append("$<remove:u> ");
        sb.append(getEntryData(dl, "oc"));
        sb.append(" $<completed_on> ");
        sb.append(getEntryData(dl, "oe"));

        result = confirmRemove(dl, sb.toString());
        
        return result;
    }
            

    protected void startFilterHelper() {
        startActionHelper(new ReportFilter("Wizards.workflows.Gadgets.SelectPolicies_PrintlistRUSR",
                                           "$<P246:u1>", 3));
    }
    
    protected void refreshReportList() {
        getFinishedReports();
    }
    
    /**
     * The data is reset and the list reloaded before the superclass remaps, so the window shows
     * the fresh list.
     */
    public void remapWindow() {
        if (Clib.strEqual(getSimpleData("q3"), "n")) {
            setSimpleData("os" ,"a");
            clearSimpleData("oP");
        }

        refreshReportList();
        super.remapWindow();
    }

}
