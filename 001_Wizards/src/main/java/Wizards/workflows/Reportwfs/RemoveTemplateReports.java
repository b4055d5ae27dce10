/*
 * Removal list for report templates, built on the scheduled-report state so that it still removes
 * with "gh" and reloads with "gf". It swaps in DisplayRemoveTemplates and confirms with the
 * entry's "oc" and "oe" values. On remap, when "q3" is "n", it sets "os" to "n". Its filter helper
 * passes "$<date_created:u1>" and 1 to ReportFilter.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayRemoveTemplates;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * Report templates are displayed.
 * Allows user to select and remove report templates.
 */
public class RemoveTemplateReports extends RemoveScheduledReports {
    
    public RemoveTemplateReports(int selected) {
        super(selected);
    }
    
    protected void drawReportScreen() {
        drawScreen(new DisplayRemoveTemplates(), true);
    }

    /**
     * Replaces the scheduled value "m" with "n"; it is called from the inherited remapWindow
     * before the list is reloaded.
     */
    protected void resetDatacode() {
        if (Clib.strEqual(getSimpleData("q3"), "n")) {
            setSimpleData("os" ,"n");
            clearSimpleData("oP");
        }

    }


    public int confirmRemove(DataList dl) {

        int result = 0;
        StringBuffer sb = new StringBuffer();
        sb.append("$<remove:u> ");
        sb.append(getEntryData(dl, "oc"));
        sb.append(" $<created_on> ");
        sb.append(getEntryData(dl, "oe"));

        result = confirmRemove(dl, sb.toString());
        
        return result;
    }

    protected void startFilterHelper() {
        startActionHelper(new ReportFilter("Wizards.workflows.Gadgets.SelectPolicies_SchedlistRUSR",
                                           "$<date_created:u1>", 1));
    }
}
