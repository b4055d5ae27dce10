package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.SavedFilesScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.CharacterSubs;
import com.velsanix.platform.property.CharacterTranslation;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class SavedFiles extends StateObject {

    private static final int HELPER_VIEW           = 1;
    private static final int HELPER_COPY           = 2;
    private static final int HELPER_REMOVE         = 3;

    private static final char ISO2709_RS = (char) 0x1d;
    private static final char ISO2709_FS = (char) 0x1e;
    private static final char ISO2709_IDFS = (char) 0x1f;

    //contains the tag numbers as keys and tag names as values
    private Hashtable name               = null;
    private byte[] wholerecord        = null;
    private String fullfilename          = null;
    private int noofrecords              = 0   ;

    private static CharacterTranslation ccciiTable = null;
    private static CharacterTranslation big5Table = null;
    private static CharacterTranslation gbkTable = null;

    /**
     * Startup routine.
     */
    protected void startState() {
        setScreenTitle("$<saved_files>");
        addHelpers();
        addButtons();
        putSavedFilesInList();
        if(getListSize("l6") == 0) {
            displayExceptionMessage(18239);
            // There are no saved Z39.50 files.
            close();
            return;
        }

        // sfd is cleared before drawing so that a flag left over cannot make remapWindow rebuild
        // the display.
        clearSimpleData("sfd");

        //else draw the screen
        drawScreen(new SavedFilesScreen(), true);
    }

    /**
     * Add helpers.
     */
    private void addHelpers() {
        addActionHelper(HELPER_VIEW, "view", "$<view:u>");
        addActionHelper(HELPER_COPY, "copy", "$<copy:u>");
        addActionHelper(HELPER_REMOVE, "delete", "$<remove:u>");
    }

    /**
     * Adds buttons.
     */
    private void addButtons() {

        addNextStep(10008, "$<close:u>");

        setDismissButton(10008);
    }

    /**
     * Handles any help or button actions.
     *
     * @param   actObj action object
     */
    protected void handleUserAction(ActionObject actObj) {
        switch(getActionType(actObj)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch(getNextStepActionId(actObj)) {
                    case 10008:
                        close();
                        break;
                }
                break;
            case ActionObject.ACTION_ACTION_HELPER:
                // Helper buttons and menu items share the same action ids and lead to the same
                // handlers.
                switch(getHelperActionId(actObj)) {
                    case HELPER_VIEW:
                        viewFile();
                        break;
                    case HELPER_COPY:
                        getSelectedFile();
                        break;
                    case HELPER_REMOVE:
                        removeFile();
                        break;
                }
                break;
            case ActionObject.ACTION_MENU_ITEM:
                switch(getMenuActionId(actObj)) {
                    case HELPER_VIEW:
                        viewFile();
                        break;
                    case HELPER_COPY:
                        getSelectedFile();
                        break;
                    case HELPER_REMOVE:
                        removeFile();
                        break;
                }
                break;
        }
    }

    /**
     * Gets a selected file name from the list.
     */
    private void getSelectedFile() {

        DataList loopList = getSelected("l6");
        if(loopList == null)
            displayExceptionMessage(18240);
            // Please select a file from the list.
        else {
            // WN passes the selected file name on to CopyFile.
            setSimpleData("WN",getEntryData(loopList,"fn"));
            startActionHelper(new CopyFile());
        }
    }

    /**
     * Reads the files from the user directory into
     * the list. All .frm files are ignored.
     */
    private void putSavedFilesInList() {

        String[] files = FileLib.listFiles(FileLib.makeBasePath("Z3950/Save", null));
        int listIndex = 0;

        if (files != null) {
            createList("l6");
            for (int i = 0; i < files.length; ++i) {
                // Only .mrc and .txt files are listed, so .frm companions never appear. listIndex
                // advances only for kept files, which keeps entries contiguous.
                if(compareFileType(files[i],"mrc")||compareFileType(files[i],"txt")) {
                        DataList loopList = createListEntry("l6", listIndex);
                        setEntryData(loopList, "fn", files[i]);
                        ++listIndex;
                }
            }
        }
    }

    /**
     * Compares whether the a File type is same as mime type.
     * e.g. for a file name called 52ssh.mrc
     * if you give check the Mimetype as mrc, you will get true
     * or check for txt or any other extensions, you get false
     *
     * @param   String name File name
     * @param   String mimetype
     * @return  boolean result
    */
    private boolean compareFileType(String name, String mimetype) {
        int pos = name.lastIndexOf(".");
        String stub = null;
        boolean result = false;

        if(pos==-1)  {
            /*
                this is for any files which have no extensions
            */
           return result;
        }
        // The extension is whatever follows the last dot, so "a.b.mrc" matches "mrc".
        stub = name.substring((pos+1),(name.length()));
        if(Clib.strAlike(stub,mimetype))
                result = true;
        return result;
    }

    /**
     * Views a file by passing it up to DisplayHit for processing.
     */
    private void viewFile() {

        DataList loopList = getSelected("l6");
        if(loopList == null) {
            displayExceptionMessage(18240);
            return;
            // Please select a file from the list.
        }
        String fn  = getEntryData(loopList,"fn");
        if(!compareFileType(fn,"mrc")) {
            displayExceptionMessage(18244);
            //This is not a .mrc file.
            return;
        }
        name       = new Hashtable();
        FileReader handle                                            = null;
        FileInputStream read = null;
        String frmfile = null;
        int frmstatus = -1;

        try {
            fullfilename = FileLib.makeBasePath("Z3950/Save",fn);
            frmfile      = getFrmFileName(fullfilename);
            if(new File(frmfile).exists()) {
                frmstatus = getSavedFileDetailsFromFile(frmfile);

                // When the .frm file is missing or unreadable, SavedFileDetails is started instead
                // of showing the records.
                if(frmstatus == 0) {
                    read = new FileInputStream(fullfilename);
                    int ch = 0, noofbytes = 0;

                    // Get the file length
                    ch = read.read();
                    while(ch > -1) {
                        noofbytes++;
                        ch = read.read();
                    }
                    read.close();

                    wholerecord = null;
                    if(noofbytes > 0) {
                        wholerecord = new byte[noofbytes];

                        read   = new FileInputStream(fullfilename);

                        // Read in the records into the byte array.
                        int len = read.read(wholerecord, 0, noofbytes);
                        read.close();
                    }

                    int addr = 0;
                    noofrecords = 0;
                    String length = null;

                    // The files can be generated with multiple Marc records.
                    // Check for additional records and process them.
                    while((wholerecord != null) && (wholerecord.length - addr >= 5) && (addr != -1)){
                        length = new String(wholerecord,addr,5);
                        if(Ulib.atoi(length) > 0 && Ulib.atoi(length) <= wholerecord.length) {
                            addr = addr + (Ulib.atoi(length));
                        }
                        else {
                            addr = -1;
                            handle = null;
                        }
                        noofrecords++;
                    }

                    if(noofrecords > 0) {

                        buildNameHashTable();
                        saveRecordInList(wholerecord);
                        setSimpleData("fm",getProperty("PROP_Z3950_FORMATTED_FULL_DISPLAY"));
                        startActionHelper(new DisplayHit(name,fullfilename,noofrecords));
                    }
                    else {
                        displayExceptionMessage(18241);
                        // Cannot view a file that doesn't contain any records.
                    }
                 }
                else {
                    startActionHelper(new SavedFileDetails());
                }
            }
            else {
                startActionHelper(new SavedFileDetails());
            }
        }
        catch(IOException e) {
        }
        finally {
            try {
                if (handle != null) {
                    handle.close();
                }
                if (read != null) {
                    read.close();
                }
            } catch (IOException ex) {
            }
        }
    }

    /**
     * removes the selected file from the directory and
     * refreshes the list.
     */
    private void removeFile() {

        DataList loopList = getSelected("l6");
        if(loopList == null)
            displayExceptionMessage(18240);
            // Please select a file from the list.
        else {
            String files = FileLib.makeBasePath("Z3950/Save", getEntryData(loopList,"fn"));
            String choice   = displayYesNoMessage("$<sure_delete>"+files);
            // Only an explicit "no" cancels; any other answer goes on to delete.
            if(Clib.strEqual(choice, "$<no:u>"))
                return;
            int ctn      = remove(files);
            if (ctn == 0) {
                displayMessage("$<SUCCESS_DESC:u>", "$<file_successfully_removed>"+files);
                // The companion .frm file is removed only after the .mrc file itself was deleted,
                // and the result of that removal is ignored.
                if(compareFileType(files,"mrc")) {
                    remove(getFrmFileName(files));
                }
                putSavedFilesInList();
                // After removing the last file there is nothing left to show, so the wizard
                // closes.
                if (getListSize("l6") == 0) {
                    displayExceptionMessage(18239);
                    // There are no saved Z39.50 files.
                    close();
                } else
                    refreshScreen();
            }
            else {
                displayExceptionMessage(3941);
            }
        }
    }

    /**
     * "Cuts" the marc record up into its respective tags, indicators and data
     * fields and formats up the field.
     */
    private void saveRecordInList(byte[] bytes) {

       String result = "  ";
       String doc = "";
       String fieldvalue = "";
       String fullfield = "";

       try {
           // UNICODE files are decoded as UTF-8. Others use ISO-8859-1, which maps each byte to
           // one char, so the directory's byte offsets stay valid as indexes into doc.
           if (Clib.strEqual(getSimpleData("S3") ,"UNICODE"))
		   doc = new String(bytes, "UTF8");
           else doc = new String(bytes, "ISO-8859-1");
       }
       catch (IOException exception) {
           doc = new String(bytes);
       }
       createList("l4");

       char recno = doc.charAt(6);
       // Leader layout: positions 12-16 hold the base address of data, 20 the width of each
       // field-length entry and 21 the width of each start-position entry. The directory begins at
       // 24.
       int baseaddress = Integer.parseInt(doc.substring(12, 17));
       int entryflen = Character.digit(doc.charAt(20), 10);
       int posflen = Character.digit(doc.charAt(21), 10);
       int position = 24;
       int child = 0, onoffissue = 0;
       int startposition;

       setSimpleData("res",doc);
       // A leader position 6 of 'z' sets I7 to 1. It must be set here, before create000Tag reads
       // it.
       onoffissue = ((recno=='z')?1:0);
       setSimpleData("I7",Integer.toString(onoffissue));
       // Generate the first 000 tag in the field.
       create000Tag(doc, child++);

       // The directory ends at the 0x1e terminator; each pass consumes exactly one entry.
       while(doc.charAt(position) != ISO2709_FS) {
           DataList loopList = createListEntry("l4", child);
           ++child;
           String ftag = "";
           String field = "";
           String strippersfields = "";
           position += 3 ;
           // Get the tag field to set to that entry
           if (Clib.strEqual(getSimpleData("S3"), "UNICODE"))
	   	ftag = SearchState.getUnicodeString(bytes, (position-3), position);
           else ftag = doc.substring(position-3,position);

           // Field length and starting position from the directory entry
           int fieldlength = Integer.parseInt(doc.substring(position,position+entryflen));
           position += entryflen;
           startposition = Integer.parseInt(doc.substring(position,position+posflen));
           position += posflen;
           if (Clib.strEqual(getSimpleData("S3"), "UNICODE")) {
               field = SearchState.getUnicodeString(bytes, (baseaddress+startposition), (baseaddress+startposition+fieldlength));
           }
           else {
	   	field = doc.substring(baseaddress+startposition,baseaddress+startposition+fieldlength);
       }

        // Delimiters are returned as tokens of their own, which is why the checks below test
        // token.charAt(0).
        StringTokenizer st = new StringTokenizer(field,ISO2709_RS+""+ISO2709_FS+""+ISO2709_IDFS,true);

        /*
        Steps
        1. The indicator is saved from the first token of tags 010 and above
        2. All tokens that are not delimiters are stripped and saved in strippersfields
        3. Strip out the tokens until a ISO2709_IDFS is found.
        4. Save the next token and strip out the delimiter and the subfield indicator
        5. Build individual fullfield.

        */
        int count = 1;

        while (st.hasMoreTokens()) { //build up the field
            String token = st.nextToken();
            // For tags 010 and above, the first token is the two indicator characters. The
            // indicator is not reset between fields, so a later control field keeps the last
            // value.
            if(Ulib.atoi(ftag)>=10) {
                if(count ==1)
                    result = token; //indicator
            }

            if(!(token.charAt(0) == ISO2709_RS) && !(token.charAt(0) == ISO2709_FS) ) {
                if(token.charAt(0) == ISO2709_IDFS) {
                    // After a 0x1f delimiter, the next token is the subfield code followed by its
                    // data. substring(1) drops the code, which is kept only in fullfield as "|" +
                    // code.
                    token = st.nextToken();
                    fieldvalue = token.substring(1,token.length());
                    if(Clib.strEqual(getSimpleData("S3"),"UNICODE"))
                        fieldvalue = CharacterSubs.fixUnicodeEncoding(fieldvalue);
                    else {
                        // Remove the extraneous "/(" or "/$" sequence in field 880.
                        if(Clib.strEqual(ftag, "880") && fieldvalue.length() > 7) {
                            // For 880 fields, a "/(" or "/$" at positions 6-7 drops positions 6 to
                            // 8. For example, "245-01/$1" becomes "245-01" and any text after
                            // position 8 is kept.
                            if(fieldvalue.charAt(6) == '/' && (fieldvalue.charAt(7) == '(' || fieldvalue.charAt(7) == '$')) {
                                String original = fieldvalue;
                                fieldvalue = fieldvalue.substring(0,6);
                                if(original.length() > 9) {
                                    fieldvalue = fieldvalue + original.substring(9,original.length());
                                }
                            }
                        }
                    }

                    if(!Clib.strEqual(getSimpleData("S3") ,"UNICODE")) {
                        // Need to convert only if charset is not UNICODE
                        String outline = null;
                        if (Clib.strEqual(getSimpleData("S3"), "CCCII")) {
                            // The translation tables are static and created on first use, so every
                            // instance shares one table per character set.
                            if (ccciiTable == null) {
                                ccciiTable = new CharacterTranslation("cccii");
                            }
                            outline = ccciiTable.convertToUnicode(fieldvalue);
                        }
                        else if (Clib.strEqual(getSimpleData("S3"), "BIG5")) {
                            if (big5Table == null) {
                                big5Table = new CharacterTranslation("big5");
                            }
                            outline = big5Table.convertToUnicode(fieldvalue);
                        }
                        else if (Clib.strEqual(getSimpleData("S3"), "GBK")) {
                            if (gbkTable == null) {
                                gbkTable = new CharacterTranslation("gbk");
                            }
                            outline = gbkTable.convertToUnicode(fieldvalue);
                        }
                        else if (Clib.strEqual(getSimpleData("S3"), "ANSI"))
                            outline = fieldvalue;
                        else {
                            // Any other value of S3, including MARC8, is converted with the MARC-8
                            // table.
                            outline = Subroutine.getMarc8TranslationTable().convertToUnicode(fieldvalue);
                        }
                        fullfield = fullfield.concat("|"+(token.charAt(0))+outline);
                        strippersfields = strippersfields.concat(outline + " ");
                    }
                    else {
                        fullfield = fullfield.concat("|"+(token.charAt(0))+fieldvalue);
                        strippersfields = strippersfields.concat(fieldvalue + " ");
                    }
                }
                else {
                    /* control fields keep every token,
                       other tags skip the indicator token
                    */
                    if(((Ulib.atoi(ftag)>=10) && (count>1)) ||
                        (Ulib.atoi(ftag)<10)) {
                        fullfield = fullfield.concat(token);
                        strippersfields = strippersfields.concat(token+" ");
                    }
                }
            }
            count++;
        }

           setEntryData(loopList,"ft", ftag);
           setEntryData(loopList,"in", result);
           String momo = null;
           // Tag names are keyed by the numeric tag, so "010" and "10" look up the same entry. A
           // tag with no name, or a local tag that is not a number, shows the tag itself.
           if(ftag.matches("[0-9]+") && (momo = (String)name.get(new Integer(ftag))) != null)
               setEntryData(loopList,"fn", momo);
           else
               setEntryData(loopList,"fn",ftag);

           setEntryData(loopList,"fr", fullfield);
           setEntryData(loopList,"fv", strippersfields);
           //Reset the values.
           fullfield = "";
           strippersfields = "";
       }
    }

    /**
     * Formats up the leader field and fills up the first 000 tag
     * in the "l4" formated full display list.
     */
    private void create000Tag(String doc, int child) {
        char[] building = new char[8];
        String asciivalues = null;
        String ftag = "000";

        // I7 of 1 uses the reduced layout with positions 1, 3 and 6 blank. Both layouts take
        // position 9 last.
        if(Clib.strEqual(getSimpleData("I7"),"1")) {
            building[0] = doc.charAt(6);
            building[1] = ' ';
            building[2] = doc.charAt(17);
            building[3] = ' ';
            building[4] = doc.charAt(22);
            building[5] = doc.charAt(5);
            building[6] = ' ';
         }
         else if(Clib.strEqual(getSimpleData("I7"), "0")) {
            // The 8-character summary is built from leader positions 6, 7, 17, 18, 22, 5, 8 and 9,
            // in that order.
            building[0] = doc.charAt(6);
            building[1] = doc.charAt(7);
            building[2] = doc.charAt(17);
            building[3] = doc.charAt(18);;
            building[4] = doc.charAt(22);
            building[5] = doc.charAt(5);
            building[6] = doc.charAt(8);
         }
         building[7] = doc.charAt(9);
          asciivalues = new String(building);
          DataList loopList = createListEntry("l4", child);

          setEntryData(loopList,"ft", ftag);
          setEntryData(loopList,"in", " "+" ");
          setEntryData(loopList,"fn",ftag);
          setEntryData(loopList,"fr",asciivalues);
          setEntryData(loopList,"fv",asciivalues);
    }

    private String getFrmFileName(String filename) {
        // Replaces everything after the last dot, so "52ssh.mrc" becomes "52ssh.frm". A name with
        // no dot yields just "frm".
        String frmp = filename.substring(0,filename.lastIndexOf(".")+1);
        return frmp.concat("frm");
    }
    /**
     * Opens the file passed in (the frm file) and
     * checks the character set to be used when
     * displaying the marc-8 records.
     */
    private int getSavedFileDetailsFromFile(String name) {

        FileReader reader = null;
        int stat = -1;
        char[] value = null;
        String type = null,data = null;
        int readln = 0;

        try {
            reader = new FileReader(name);
            int val = 0;

            // Characters are counted in a first pass to size the buffer for the second read.
            while(val != -1) {
                val = reader.read();
                if(val == -1)
                   break;
                readln++;
            }
            reader.close();
            reader = new FileReader(name);

            value = new char[readln];
            stat = reader.read(value);
            // A .frm file needs at least a character-set letter plus one more character. Anything
            // shorter is treated as unreadable.
            if(stat < 2)
               return -1;

            String stamp = new String(value);
            // The first character selects the character set and the rest is stored in "mb". For
            // "Uabc", S3 becomes UNICODE and mb becomes "abc".
            type = stamp.substring(0,1);
            data = stamp.substring(1,readln);


        }
        catch(IOException error) {
            stat = -1;
            return stat;
        }
        finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
            }
        }

        // An unrecognised letter leaves S3 as it was, yet the method still returns 0.
        if(Clib.strEqual(type,"M")) {
           setSimpleData("S3", "MARC8");
        }
        else if (Clib.strEqual(type, "A")) {
           setSimpleData("S3", "ANSI");
        }
        else if (Clib.strEqual(type, "C")) {
           setSimpleData("S3", "CCCII");
        }
        else if (Clib.strEqual(type, "U")) {
           setSimpleData("S3", "UNICODE");
        }
        else if (Clib.strEqual(type, "B")) {
           setSimpleData("S3", "BIG5");
        }
        else if (Clib.strEqual(type, "G")) {
           setSimpleData("S3", "GBK");
        }

        setSimpleData("mb", data);

        return 0;
    }

    // Create a lookup table for tag names.
    private void buildNameHashTable() {

        setSimpleData("ma","1");
        int result = sendCommand("dz");

        // A failed "dz" command shows its error and leaves the name table unchanged.
        if(result!=0) {
            displayExceptionMessage(result);
            return;
        }
        if(!name.isEmpty()) {
                  name.clear();
        }
        int listoflistssize = getListSize("L7");
        String catalogdata  = null;
        StringTokenizer fields = null, values = null;
        String key = null, value = null;
        for (int i = 0; i < listoflistssize; i++) {
             DataList listoflist = getListEntry("L7", i);
             catalogdata = getEntryData(listoflist, "mc");
             // Each L7 entry is pipe-separated: the first token is the tag number and the third is
             // its name, while the second is skipped.
             fields      = new StringTokenizer(catalogdata,"|");
             key = fields.nextToken();
             fields.nextToken();
             value = fields.nextToken();
             name.put(new Integer(key),value);
        }
   }


     /**
		 * Removes a file from the home directory.
		 *
		 * @param   String path file
		 * @return  int   abnormal state flag.
	 */
    private int remove(String path) {

		 File dest = new File(path);
		 // Only try to remove the file if it exists.

		if(dest.exists()) {
			// Returns 0 only when the file existed and was deleted; otherwise it returns -1.
			if(dest.delete())
				return 0;
			else return -1;
		}
		else return -1;

     }
    /**
     * To remap the window after some operation is performed from
     * Display Hits.
     *
     * @param None
     * @return void
    **/
    @Override
    public void remapWindow() {
        // When sfd is Y, the display is rebuilt from the wholerecord and fullfilename kept from
        // the last view.
        if(Clib.strEqual(getSimpleData("sfd"),"Y")) {
            //remap the structures again
            clearSimpleData("sfd");
             buildNameHashTable();
             saveRecordInList(wholerecord);
             setSimpleData("fm",getProperty("PROP_Z3950_FORMATTED_FULL_DISPLAY"));
             startActionHelper(new DisplayHit(name,fullfilename,noofrecords));
        }
        super.remapWindow();

    }

}
