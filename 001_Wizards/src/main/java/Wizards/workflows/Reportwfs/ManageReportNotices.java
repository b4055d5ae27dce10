/*
 * Lets the user view and edit notice files, with the file list, the download and the upload all
 * keyed on the language held in "Ib". startState seeds both "Ib" and prevLang with "D", builds the
 * list and draws a DisplayNoticeFileContent screen. Each transparent action compares "Ib" with
 * prevLang. When the value has changed, it swaps in a new list, clears the content and disables
 * step 10002. A null or "D" value leaves the language out of the list string and passes null as
 * the language to transfers; any other value is used as it stands.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Policywfs.DisplayNoticeFileContent;

import Wizards.workflows.Policywfs.ModifyFileContent;

import com.velsanix.platform.wizard.ActionObject;

public class ManageReportNotices extends ModifyFileContent {

    /**
     * Language whose file list is on screen, compared with "Ib" on each transparent action so that
     * an unchanged value causes no reload.
     */
    protected String  prevLang;

    public ManageReportNotices() {
        super("$<notice:u>");
    }


    protected void startState() {

        // Starts on "D" and records it in prevLang, so a transparent action reloads only after the
        // value really changes.
        setSimpleData("Ib", "D");
        prevLang = "D";

        // Must come after "Ib" is set, because getFileList reads it; the first list shown is
        // therefore the one for "D".
        Object filelist = getFileList();
        setScreenTitle(title);
        addButtons();
        screen = new DisplayNoticeFileContent(filelist);
        drawScreen(screen, true);
    }


    protected void handleUserAction(ActionObject action) {

        // Every action type other than ACTION_TRANSPARENT goes to the superclass; placing default
        // first does not change which case matches.
        switch (getActionType(action)) {
            default:
                super.handleUserAction(action);
                break;

            case ActionObject.ACTION_TRANSPARENT:
                String lang = getSimpleData("Ib");

                // Reload the file list when the selected language changes
                if (lang != null && !lang.equals(prevLang)) {
                    prevLang = lang;
                    ((DisplayNoticeFileContent)screen).setCurrentFileList(getFileList());
                    screen.clearContent();
                    // Step 10002 is left disabled after a reload, together with the cleared
                    // content.
                    setNextStepEditable(10002, false);
                    refreshScreen();
                }
                break;
        }
    }

    /**
     * Example: "Ib" = "E" gives "*RFIL:notices:E:", while "D" or null gives "*RFIL:notices::".
     */
    protected Object getFileList() {

        String language = getSimpleData("Ib");

        if (language != null && !language.equals("D")) {
            return  "*RFIL:notices:" + language + ":";
        } else {
            return "*RFIL:notices::";
        }
    }


    /**
     * Uses the same language rule as getFileList, so "D" or null downloads with a null language.
     */
    public void retrieveFile(String name) {

        String language = getSimpleData("Ib");

        if (language != null && !language.equals("D")) {
            downloadFileContent("notices", language, name);
        } else {
            downloadFileContent("notices", null, name);
        }
    }

    /**
     * Mirrors retrieveFile: a non-"D" language is passed to the upload, and "D" or null passes
     * null.
     */
    public void saveFile(String name) {

        String language = getSimpleData("Ib");

        if (language != null && !language.equals("D")) {
            uploadFileContent("notices", language, name);
        } else {
            uploadFileContent("notices", null, name);
        }
    }

    protected String getSuffix() {
        return null;
    }
}
