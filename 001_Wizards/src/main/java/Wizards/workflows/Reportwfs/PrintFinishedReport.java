/*
 * Prints a finished report. When "we" is "w", the report is downloaded to a temp file and printed
 * locally, either by the PROP_REPORT_PRINT_EXEC program after convertAsciiFile, or by
 * ShellLib.printDocument. Otherwise processFinishedReport("print") handles it, and on success a
 * confirmation is built from "oc" and "oh". Error codes are shown as the "MA" text when present,
 * else as the message for the code.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayPrintChoice;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;

public class PrintFinishedReport extends ProcessFinished {

    public static final String TITLE  = "$<nsbutton_print_finrpts>";
    
    public PrintFinishedReport() {
        super(TITLE, new DisplayPrintChoice());
    }
    
    protected int process() {

        int result = 0;

        if (Clib.strEqual(getSimpleData("we"), "w")) {
            // Cleared before the download so that no earlier "oh" value remains in the data.
            clearSimpleData("oh");

            result = downloadFinishedReport("wprint", "output", ".txt");
        } else {
            result = processFinishedReport("print");
            if (result == 0) {
                StringBuffer sb = new StringBuffer();
                    // Confirmation text is "oc", the P487 text and then "oh", separated by spaces.
                    sb.append(getSimpleData("oc"));
                    sb.append(" $<P487> ");
                    sb.append(getSimpleData("oh"));
                    displayMessage("$<confirmation:u>", sb.toString());
            }
        }

        return result;
    }


    protected void finalizeFileTransfer() {
    	
        int result = 0;

        String printExec = getProperty("PROP_REPORT_PRINT_EXEC", true);
    
        // An empty property value counts as unset and falls back to ShellLib.printDocument.
        if (printExec != null && Clib.strLength(printExec) > 0) {
            
            FileLib.convertAsciiFile(getSimpleData("Wf"));
            // The converted file is passed to the configured program through openFile, which
            // builds the command per operating system.
            result = openFile(printExec, getSimpleData("Wf"));
            
        } else {
        	result = ShellLib.printDocument(getSimpleData("Wf"));
        }   		

        if (result != 0) {
            if (Clib.strLength(getSimpleData("MA")) > 0) {
                displayErrorMessage(getSimpleData("MA"));
            } else {
                displayExceptionMessage(result);
            }
        }

    }
}
