/*
 * Saves the current search-result record to a file the user names in Wf. Raw writes the record
 * text from res plus a companion .frm file, and Text writes one line per field. startState puts a
 * default directory path in Wf and creates that directory if it is missing. On Raw or Text, the
 * screen values are fetched, verifyWfValue checks Wf for a directory part and the expected mrc or
 * txt extension, and the matching save method runs. The screen closes only when that save returns
 * 0. If the target already exists, both save methods ask whether to replace it, append to it or
 * cancel.
 */
package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.SaveMarcRecordScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/**
 *
 * <pre>
 * Purpose:        To save a MARC record from the search result
 * </pre>
 *
 */

class SaveMarcRecord extends StateObject {
	
    /**
     * Button ids for the Raw and Text buttons; Cancel uses 10008, which is also the dismiss
     * button.
     */
    private static final int NEXT_STEP_ACTION_RAW = 1;
    private static final int NEXT_STEP_ACTION_TEXT = 2;
    public static final int YES = 10003;
    public static final int NO  = 10008;
    
    public SaveMarcRecord() {
    }
    

    /**
     * Instantiates the components required for this Screen.
     */
    protected void startState() {
        setScreenTitle("$<save_record_from>" + getSimpleData("Ma"));
        addButtons();
        // Backslashes become forward slashes so that the lastIndexOf("/") check in verifyWfValue
        // finds the separator.
        String wfsPath = FileLib.makeBasePath("Z3950/Save/", null);
        wfsPath = wfsPath.replace('\\','/');
        // Wf starts as only the directory path, and a file name with the right extension must be
        // added before either save passes verifyWfValue.
        setSimpleData("Wf", wfsPath);
        File tmpDir = new File(wfsPath);
        if(!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        drawScreen(new SaveMarcRecordScreen(), true);
    };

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

        switch(getActionType(actionObj)) {
        case ActionObject.ACTION_NEXT_STEP_BUTTON:
            switch (getNextStepActionId(actionObj)) {
            case NEXT_STEP_ACTION_RAW:
                // Fetching first makes Wf hold the edited path rather than the default set in
                // startState.
                fetchScreenData();
                int rawWF = verifyWfValue("mrc");
                if(rawWF == -1) {
                    displayErrorMessage("$<file_save_directory:u3>" + FileLib.makeBasePath("Z3950/Save", null));
                } else if(rawWF == -2) {
                    displayExceptionMessage(18242);
                } else {
                    // A nonzero return means the save was cancelled or failed, and its message has
                    // already been shown, so the screen stays open.
                    if(saveRecordAsMarc() == 0) {
                        close();
                    }
                }
                break;

            case NEXT_STEP_ACTION_TEXT:
                fetchScreenData();
                int txtWF = verifyWfValue("txt");
                if(txtWF == -1) {
                    displayErrorMessage("$<file_save_directory:u3>" + FileLib.makeBasePath("Z3950/Save", null));
                } else if(txtWF == -2) {
                    displayExceptionMessage(18243);
                } else {
                    if(saveRecordAsText() == 0) {
                        close();
                    }
                }
                break;

            case 10008:
                close();
                break;

            default:
            }
            break;
        }
    }
        
    // Returns -1 when the path has no directory part, -2 when the extension is missing or wrong.
    private int verifyWfValue(String strExtn) {
        // For example, "C:\out\rec.mrc" is checked as "C:/out/rec.mrc" and passes for mrc,
        // "out/rec" has no dot and gives -2, and "rec.mrc" has no slash and gives -1. A dot that
        // appears only in a directory, as in "a.b/rec", yields the extension "b/rec" and so gives
        // -2. Wf itself is not rewritten.
        String wfVal = getSimpleData("Wf").replace('\\','/');
        if(wfVal.lastIndexOf("/") != -1) {
            int iStart = wfVal.lastIndexOf(".");
            if(iStart != -1) {
                String strFilenameExtn = wfVal.substring(iStart+1, wfVal.length());
                if(!Clib.strAlike(strFilenameExtn, strExtn)) {
                    return -2;
                }
            } else {
                return -2;
            }
        } else {
            return -1;
        }
        return 0;
    }

    private int saveRecordAsMarc() {
        FileWriter fwFrm = null;
        FileOutputStream marcRec = null;
        BufferedWriter bufferedwriter = null;
        
		String encoding = null;
	    int choice = 0;
	    
        String sfile = getSimpleData("Wf");

        // The code treats the dialog result 1 as append and 2 as cancel, so any other result
        // replaces the file. When no file exists, choice stays 0 and a new file is created.
        if(FileLib.fileExists(sfile)) {
        	choice = displayCompletionDialog("$<confirmation:u>", "$<destination_file_exists_question>", 
        			new String[] {"$<replace:u>","$<append:u>","$<cancel:u>"});
        	if (choice == 2) return -1;
		}
        
        // Here the encoding follows the value of S3, not the leader character that EmailMarcRecord
        // checks.
        if(Clib.strEqual(getSimpleData("S3"), "UNICODE"))  
		{ 
			encoding = "UTF8";   
			
		}  
		else
		{  
			encoding = "ISO-8859-1";
		}
        
        // The record is appended only when the user chose append and the file still exists;
        // otherwise the file is truncated.
        try {
            //creates the file (the raw marc record in character encoding
			//found on the server)
			marcRec = new FileOutputStream(sfile, FileLib.fileExists(sfile) && choice==1);
			bufferedwriter = new BufferedWriter(new OutputStreamWriter(marcRec, encoding));
			bufferedwriter.write(getSimpleData("res"));
			bufferedwriter.flush();
			// The .frm file is always overwritten, even when the record was appended. It holds the
			// first character of S3, or "M" when S3 is empty, followed by mb; for example, S3
			// "UNICODE" and mb "X" give "UX".
			String frmFilename = getFrmFileName();
			File file = new File(frmFilename);
			//creating the frm file
			fwFrm = new FileWriter(file);
			String marcFormat="M";
			if (getSimpleData("S3") !=null && !Clib.strEqual(getSimpleData("S3"), "") ){
				marcFormat = getSimpleData("S3").substring(0,1);
			}
			fwFrm.write(marcFormat+getSimpleData("mb"));
			fwFrm.flush();
			displayMessage("$<SUCCESS_DESC:u>", "$<record_saved_in:u>" + sfile);
        } catch (IOException e) {
        	System.out.println(e);
        	displayErrorMessage(e.toString());
        	// The finally block still runs after this return, so every stream that was opened gets
        	// closed.
        	return -1;
        } finally {
            try {
                    if (bufferedwriter != null)
                            bufferedwriter.close();
                    if (marcRec != null)
                        marcRec.close();
                    if (fwFrm != null)
                        fwFrm.close();
            } catch (IOException e) {

            }
        }           
        return 0;
    }

    private int saveRecordAsText() {
        FileWriter fwBib = null;
        PrintWriter pwBib = null;
	    int choice = 0;

        String sfile = getSimpleData("Wf");

        if(FileLib.fileExists(sfile)) {
        	 choice = displayCompletionDialog("$<confirmation:u>", "$<destination_file_exists_question>", 
					new String[] {"$<replace:u>","$<append:u>","$<cancel:u>"});
			if (choice == 2) return -1;
		}                		
		
        File file = new File(sfile);

        try {
            //creating the file
            fwBib = new FileWriter(file, choice==1);
            pwBib = new PrintWriter(fwBib);

            DataList vercfldDL = null;
            // A blank line is written before the fields, which separates the records when several
            // are appended to one file.
            pwBib.println();
            int count = getListSize("l4");
            for (int x = 0; x < count; x++) {
                String fn;
                String fv;
                vercfldDL = getListEntry("l4", x);
                fn = getEntryData(vercfldDL, "fn");
                fv = getEntryData(vercfldDL, "fv");
                pwBib.println(fn + " " + fv);
            }
            // PrintWriter does not throw on write errors, so checkError is turned into an
            // IOException carrying the file name, which reaches the error message and return -1.
            if (pwBib.checkError())
                throw new IOException(sfile);
            displayMessage("$<SUCCESS_DESC:u>", "$<record_saved_in:u>" + sfile);
        } catch (IOException ioExp) {
            displayErrorMessage(ioExp.toString());
            return -1;
        } finally {
            try {
                if (fwBib != null)
                        fwBib.close();
                if (pwBib != null)
                    pwBib.close();
            } catch (IOException ioExp) {

            }
        }          
        return 0;
    }	
    
    private String getFrmFileName(){
    	String textfileName = getSimpleData("Wf");
		// Relies on verifyWfValue having found a dot: "Z3950/Save/rec.mrc" keeps "Z3950/Save/rec."
		// and becomes "Z3950/Save/rec.frm".
		int iStart = textfileName.lastIndexOf(".");
		String frmFileName = textfileName.substring(0,iStart+1);
		frmFileName = frmFileName.concat("frm");
		
		return frmFileName;
    }
    
   
}
