/*
 * Writes the current search-result record to a temporary file, either as the raw text in res or as
 * one line per field, and uploads that file for emailing to the address typed in FL. Pressing Raw
 * or Text runs emailRecord, which checks FL, calls one of the two save methods and then
 * uploadSavedFile. The save methods return nothing and report failure only through the shared
 * saveFailed flag. The screen stays open after the upload call and closes only when a later
 * file-transfer upload action arrives and command ZJ returns 0. All three file methods build the
 * same path from FA plus ".zmail" in the station temp directory, so that naming must stay
 * identical in each.
 */
package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.EmailMarcRecordScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;
import com.velsanix.platform.wizard.FileTransferActionObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

/**
 *
 * <pre>
 * Purpose:        To email a MARC record from the search result to an email ID
 * </pre>
 *
 */

public class EmailMarcRecord extends StateObject {

    /**
     * Button ids for the Raw and Text buttons; 10008 is the Cancel id and is also set as the
     * dismiss button.
     */
    private static final int NEXT_STEP_ACTION_RAW = 1;
    private static final int NEXT_STEP_ACTION_TEXT = 2;
    /**
     * Format selectors passed to emailRecord, kept apart from the button ids; any value other than
     * RAW produces the text file.
     */
    private static final int RAW = 3;
    private static final int TEXT = 4;
    /**
     * Set to true by either save method when writing throws an IOException. emailRecord resets it
     * before each save and reads it afterwards.
     */
    private boolean saveFailed = false;

    /**
     * Instantiates the components required for this Screen.
     */
    protected void startState() {
        setScreenTitle("$<email_record_from>" + getSimpleData("Ma"));
        addButtons();
        drawScreen(new EmailMarcRecordScreen(), true);
    }

    /**
     * Adds the buttons required for this screen.
     */
    protected void addButtons() {
        addNextStep(NEXT_STEP_ACTION_RAW, "$<raw:c>");
        addNextStep(NEXT_STEP_ACTION_TEXT, "$<text:c>");

        addNextStep(10008, "$<nsbutton_cancel:u>");
        setDismissButton(10008);
    }

    /**
     * Method to handle user actions like button click, dropdown item select,
     * etc.
     *
     * @param actionObj the action to handle
     */
    public void handleUserAction(ActionObject actionObj) {

        // Only next-step button actions and file-transfer actions are handled; other action types
        // fall through and are ignored.
        switch(getActionType(actionObj)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch(getNextStepActionId(actionObj)) {
            case NEXT_STEP_ACTION_RAW:
            	if(emailRecord(RAW) != 0) {
            		
            	}
                break;

            case NEXT_STEP_ACTION_TEXT:
            	if(emailRecord(TEXT) != 0) {
                	
            	}
                break;

            case 10008:
                close();
                break;

            default:
            }
            break;

        case ActionObject.ACTION_FILE_TRANSFER:
            // Only the upload transfer type is acted on; other transfer ids do nothing.
            switch (getFileTransferActionId(actionObj)) {
            case FileTransferActionObject.FILE_TRANSFER_TYPE_UPLOAD:
                // After an upload, command ZJ is sent. The screen closes only when it
                // returns 0; otherwise the error is shown and the screen stays open.
                int cliorError = sendCommand("ZJ");
                if (cliorError != 0) {
                    displayExceptionMessage(cliorError);
                } else {
                    close();
                }
                break;
            }
            break;
        }
    }

    /**
     * Returns -1 when FL fails the checks below or the file cannot be saved, otherwise the fileUpload result, with 0 meaning
     * success. Upload errors are already displayed by uploadSavedFile.
     */
    private int emailRecord(int formatSelected) {
    	int cliorError = 0;
        // Screen values must be fetched first so that FL holds what the user typed rather than an
        // earlier value.
        fetchScreenData();
        if (Clib.strLength(getSimpleData("FL")) <= 0) {
            displayErrorMessage("$<please_enter_valid_email_id:u>");
            return -1;
        }
        // Splitting on '@' needs at least two non-empty pieces. For example, "a@b" gives 2 tokens
        // and passes, "a@" or "@b" give 1 and are rejected, and "a@@b" still gives 2 because empty
        // pieces are skipped.
        StringTokenizer theStringTokens = new StringTokenizer(getSimpleData("FL"), "@");
        if (theStringTokens.countTokens() <= 1) {
        	displayErrorMessage("$<please_enter_valid_email_id:u>");
            return -1;
        }
        // Reset so that a failure from an earlier attempt does not block this one.
        saveFailed = false;
        if(formatSelected == RAW)
        	saveRecordAsMarc();
        else
        	saveRecordAsText();
        // The save method has already displayed the error, so no upload is attempted.
        if (saveFailed) {
            return -1;
        }
        
        cliorError = uploadSavedFile();
		if (cliorError != 0) {
			return cliorError;
		}
        
		return cliorError;
    }

    private void saveRecordAsMarc() {
        FileOutputStream marcRec = null;
        BufferedWriter bufferedwriter = null;

        // Must match the path built in saveRecordAsText and uploadSavedFile, because the upload
        // reads exactly this file.
        String sFilename = getSimpleData("FA") + ".zmail";
        String sfile = FileLib.makeBasePath(StationPreference.getTempDirectory(), sFilename);
        
        String encoding = null;

		// the record's leader position 9 selects the encoding
		if(Clib.charAt(getSimpleData("res"), 9) == 'a')  
		{ 
			encoding = "UTF8";   
			
		}  
		else
		{  
			encoding = "ISO-8859-1";
		}

        //creates the file (the raw marc record in character encoding
			//found on the server)
        try {
			// Opening without the append flag replaces any earlier .zmail file with the same FA
			// name.
			marcRec = new FileOutputStream(sfile);
			bufferedwriter = new BufferedWriter(new OutputStreamWriter(marcRec, encoding));
			bufferedwriter.write(getSimpleData("res"), 0,
					getSimpleData("res").length());
			// Flushing inside the try means a write error here is caught and sets saveFailed,
			// instead of being lost in the silent close below.
			bufferedwriter.flush();
		} catch (IOException e) {
			saveFailed = true;
			displayErrorMessage(e.toString());
	    } finally {
	        try {
	                if (bufferedwriter != null)
	                	bufferedwriter.close();
	                if (marcRec != null)
	                	marcRec.close();
	        } catch (IOException e) {
	        }
	    }           
    }

    private void saveRecordAsText() {
        FileWriter fwBib = null;
        PrintWriter pwBib = null;

        String sFilename = getSimpleData("FA") + ".zmail";
        String sfile = FileLib.makeBasePath(StationPreference.getTempDirectory(), sFilename);
        File file = new File(sfile);

        try {
            //creating the file
            fwBib = new FileWriter(file);
            pwBib = new PrintWriter(fwBib);

            DataList vercfldDL = null;
            // Each l4 entry becomes one line of fn, a space, and fv; for example, fn "A" and fv "b
            // c" give "A b c".
            int count = getListSize("l4");
            for (int x = 0; x < count; x++) {
                String fn;
                String fv;
                vercfldDL = getListEntry("l4", x);
                fn = getEntryData(vercfldDL, "fn");
                fv = getEntryData(vercfldDL, "fv");
                pwBib.println(fn + " " + fv);
            }
        } catch (IOException ioExp) {
            saveFailed = true;
            displayErrorMessage(ioExp.toString());
        } finally {
            try {
                if (fwBib != null)
                	fwBib.close();
                if (pwBib != null)
                	pwBib.close();
            } catch (IOException ioExp) {
            }
        }          

    }
        
    private int uploadSavedFile() {
    	String sFilename = getSimpleData("FA") + ".zmail";
        String sfile = FileLib.makeBasePath(StationPreference.getTempDirectory(), sFilename);
        // These data keys configure fileUpload: Wf gets the full local path, Wh is set to
        // wsspooldir, WN gets the bare file name, and Wl and Fw are set to Y and N.
        setSimpleData("Wf", sfile);
        setSimpleData("Wh", "wsspooldir");
        setSimpleData("WN", sFilename);
        setSimpleData("Wl", "Y");
        setSimpleData("Fw", "N");
        
        // A nonzero result is displayed here before it is returned, so emailRecord's callers show
        // nothing more. A zero result leaves the screen open for the upload action.
        int cliorError = fileUpload();
		if (cliorError != 0) {
			displayExceptionMessage(cliorError);
			return cliorError;
		}
		
		return 0;
    }
}
