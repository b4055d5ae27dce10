/*
 * Downloads a finished report and splits it line by line. Lines starting with "D" become simple
 * data on the stack, and other lines up to "L|LS" go to a temporary log file, which is then opened
 * or printed according to previewMode. process reads "kd" and "kc" to decide whether results and
 * the log are wanted, and skips the download when neither is. Once the file is read, a
 * BatchLabelPrintState child dialog is started on the same file when results are wanted. The
 * inherited file-transfer handling calls finalizeFileTransfer after the download.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.DisplayViewChoice;

import Wizards.workflows.Catwfs.LabelPrinting.BatchLabelPrintState;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.ShellLib;

import java.awt.Cursor;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class PrintCustomLabels extends ProcessFinished {

    public static final String TITLE  = "$<rpt_view_finished_rpts_title>";

    /**
     * True opens the log and runs the label state in preview; false prints the log and passes
     * false to the label state.
     */
    private boolean previewMode = true;

    private boolean viewResult = true;

    /**
     * Set by process; cleared again if the temporary log file cannot be created, so the remaining
     * lines are no longer logged.
     */
    private boolean viewLog = true;

    public PrintCustomLabels(boolean previewMode) {
        super(TITLE, new DisplayViewChoice());
        this.previewMode = previewMode;
    }

    protected int process() {
        // Requires "kd" and "kc" to be set, since equals is called on them; only an exact "Y"
        // turns each option on.
        viewResult = getSimpleData("kd").equals("Y");
        viewLog = getSimpleData("kc").equals("Y");

        // Returns 0 without downloading anything, so no file-transfer action follows.
        if (!viewLog && !viewResult) {
            return 0;
        } else {
            return downloadFinishedReport("view", "view", ".txt");
        }
    }

    public void finalizeFileTransfer() {

        String fileName = getSimpleData("Wf");
        BufferedReader br = null;
        PrintWriter logPw = null;

        try {
            br = new BufferedReader(new FileReader(fileName));
            String line = null;
            String logFile = "";

            // The wait cursor is restored to the default in the finally block on every path.
            container.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            // Data lines go to the stack, other lines up to "L|LS" go to the log
            while ((line = br.readLine()) != null) {
                if (line.equals("L|LS")) {
                    break;
                } else if (line.startsWith("D")) {
                    // Example: "D|ab|value" gives name "ab" (characters 2 to 3) and value "value"
                    // (from character 5 on).
                    stack.addSimpleData(new SimpleData(line.substring(2, 4), line.substring(5)));
                } else if (viewLog) {
                    // The log file is created lazily on the first non-data line, so a report with
                    // no such lines creates no file.
                    if (logPw == null) {
                        try {
                            logFile = FileLib.createTempFile("viewlog", ".txt");
                            logPw = new PrintWriter(new FileWriter(logFile));
                        } catch (IOException e) {
                            // After a failure, data lines are still collected and the label dialog
                            // still starts; only the log is dropped.
                            displayErrorMessage("$(938): " + logFile);
                            viewLog = false;
                        }
                    }
                    // "R|SR" lines are left out of the log.
                    if (logPw != null && !line.equals("R|SR")) {
                        logPw.println(line);
                    }
                }
            }

            int result = 0;

            // logPw is null when no log line was read or creation failed; in both cases nothing is
            // opened or printed.
            if (viewLog && logPw != null) {
                logPw.close();
                if (previewMode) {
                    result = ShellLib.openDocument(logFile);
                } else {
                    result = ShellLib.printDocument(logFile);
                }
                if (result != 0) {
                    if (Clib.strLength(getSimpleData("MA")) > 0) {
                        displayErrorMessage(getSimpleData("MA"));
                    } else {
                        displayExceptionMessage(result);
                    }

                }
            }

            // Runs regardless of whether opening or printing the log succeeded.
            if (viewResult) {
                startChildDialog(new BatchLabelPrintState(previewMode, fileName), false);
            }

            br.close();
        } catch (FileNotFoundException e) {
            displayErrorMessage("$(11922)" + fileName);
        } catch (IOException e) {
            displayErrorMessage("$(10841)" + fileName);
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    // nothing more can be done here
                }
            }
            if (logPw != null) {
                logPw.close();
            }
            container.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
