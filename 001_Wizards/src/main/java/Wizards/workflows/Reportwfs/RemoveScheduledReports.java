/*
 * Removal list for scheduled reports. It removes entries with command "gh", reloads with "gf" and
 * confirms using the entry's "oc" and "of" values. Before each remap, resetDatacode sets "os" to
 * "m" and clears "oP" when "q3" is "n", and then the list is reloaded. The base screen and filter
 * helper are kept.
 */
package Wizards.workflows.Reportwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * Scheduled reports are displayed.
 * Allows user to select and remove scheduled reports
 * before they are run.
 */
public class RemoveScheduledReports extends RemoveReports {
    
    public RemoveScheduledReports(int selected) {
        super("$<rpt_remove_selrpts_title>", selected);
    }

    protected int sendRemoveCommand() {
        return sendCommand("gh");
    }

    protected void getScheduledReports() {
        sendCommand("gf");
    }

    /**
     * Overridden by the template subclass, which writes "n" instead of "m"; any other "q3" value
     * leaves "os" and "oP" untouched.
     */
    protected void resetDatacode() {
        if (Clib.strEqual(getSimpleData("q3"), "n")) {
            setSimpleData("os" ,"m");
            clearSimpleData("oP");
        }
    }

    public int confirmRemove(DataList dl) {

        int result = 0;
        StringBuffer sb = new StringBuffer();
        sb.append("$<remove:u> ");
        sb.append(getEntryData(dl, "oc"));
        sb.append(" $<last_ran_on> ");
        sb.append(getEntryData(dl, "of"));

        result = confirmRemove(dl, sb.toString());
        
        return result;
    }

    protected void refreshReportList() {
        getScheduledReports();
    }

    /**
     * The data code is reset and the list reloaded before the superclass remap, so the redrawn
     * window uses the new list.
     */
    public void remapWindow() {
        resetDatacode();
        refreshReportList();
        super.remapWindow();
    }
    
}
