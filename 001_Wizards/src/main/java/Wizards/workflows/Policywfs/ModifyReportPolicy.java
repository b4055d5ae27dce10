/*
 * Shows the report policy, which can be printed. startState adds the buttons and a single folder,
 * then loads the first policy in category RPRT through getSingleInstancePolicy before drawing
 * DisplayReport.
 */
package Wizards.workflows.Policywfs;

import Screens.workflows.Policywfs.DisplayReport;

import Wizards.workflows.Policywfs.print.ReportPrintTemplate;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;

public class ModifyReportPolicy extends ModifySingleInstancePolicy
{
    /**
     * This is the folder id registered in startState; handleFolders passes it to changeFolder.
     */
    public static final int FOLDER_ID = 1;

    public ModifyReportPolicy(boolean writable)
    {
        super(writable);
    }

    protected void startState()
    {
        addButtons();
        addFolder(FOLDER_ID, "$<report:u>");
        getSingleInstancePolicy("RPRT");
        drawScreen(new DisplayReport(), writable);
    }

    public boolean isSupported()
    {
        return(true);
    }

    public VelsanixScreenPrintTemplate getPrintTemplate()
    {
        return(new ReportPrintTemplate());
    }
}
