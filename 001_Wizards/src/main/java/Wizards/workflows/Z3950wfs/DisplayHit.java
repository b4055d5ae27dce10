/*
 * Shows one hit of a Z39.50 search, either fetched live through the SearchInterface gateway or
 * read from a saved file of concatenated ISO 2709 records, and turns it into a list of field
 * entries that DisplayHitScreen draws. The savedFiles flag, set by the constructor used, picks the
 * path: displayRecord opens, searches and presents through the gateway, while
 * displayRecordFromFile walks the file. Both end in saveRecordInList or saveUTF8RecordInList,
 * which write a 000 leader entry at list index 0 and one entry per directory field after it.
 * Helpers move between hits, save, email or post holdings, and the capture button hands the record
 * to ImportMarcRecord.
 */
package Wizards.workflows.Z3950wfs;

import Screens.workflows.Z3950wfs.DisplayHitScreen;

import Wizards.workflows.Z3950wfs.print.DisplayHitPrintTemplate;

import com.k_int.gen.Z39_50_APDU_1995.DefaultDiagFormat_type;
import com.k_int.gen.Z39_50_APDU_1995.NamePlusRecord_type;
import com.k_int.gen.Z39_50_APDU_1995.Records_type;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.CharacterTranslation;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.jzkit.a2j.gen.AsnUseful.EXTERNAL_type;

/**
 * State object whose fields hitnumber (1-based position of the shown hit) and resultCount drive
 * the title and the previous/next helper states; every move updates both before the screen is
 * redrawn.
 */
class DisplayHit extends StateObject  {

    // helper and next step action ids
    private static final int HELPER_SAVE            	         =1;
    /**
     * Helper ids double as menu action ids, so the helper and menu branches of handleUserAction
     * switch on the same values.
     */
    private static final int HELPER_CAPTURE                    =2;
    private static final int HELPER_EMAIL            	         =3;
    private static final int HELPER_HLD_CHK            	     =4;
    private static final int HELPER_PREVIOUS                   =5;
    private static final int HELPER_NEXT                       =6;
    private static final int HELPER_POST_HOLDINGS   = 7;

    private static final int NEXT_STEP_ACTION_CAPTURE	=1;

    /**
     * Used only when savedFiles is false; the file-based constructor leaves it null.
     */
    private SearchInterface gateway;
    private String mfvalue;
    /**
     * Looked up in displayRecord to fill an empty authentication value before the gateway's "open"
     * auth call.
     */
    private Hashtable authentication;
    private String  queryvalue;
    /**
     * Maps a numeric tag such as 245 to a display label; a tag with no entry is shown as its raw
     * three characters.
     */
    private Hashtable name;
    private int hitnumber;
    private int resultCount;
    private String filename;
    /**
     * True only for the constructor that takes a file name; it selects file reading over gateway
     * calls for previous and next.
     */
    private boolean savedFiles;

    /**
     * Control characters from ISO 2709; the directory scan stops at 0x1E, and a token starting
     * with 0x1F marks a subfield.
     */
    private static final char ISO2709_RS = (char)0x1D;
    private static final char ISO2709_FS = (char)0x1E;
    private static final char ISO2709_IDFS = (char)0x1F;
	/**
	 * ISO-8859-1 maps each byte to exactly one char, so string indices in the decoded record equal
	 * the byte offsets in the ISO 2709 directory.
	 */
	private static final String US_ASCII_ENCODING = "ISO-8859-1";
	private static final String UTF_8_ENCODING = "UTF-8";
	/**
	 * Translation tables are static and built lazily on first use, so one load is shared by every
	 * DisplayHit instance.
	 */
	private static CharacterTranslation ccciiTable = null;
	private static CharacterTranslation big5Table = null;
	private static CharacterTranslation gbkTable = null;

	/**
	 * Live mode: hn and rc come from the search that produced the result set, and the record
	 * itself is fetched later through g.
	 */
	public DisplayHit(SearchInterface g, String m, Hashtable a, String qs, Hashtable n, int hn, int rc) {
        gateway = g;
        mfvalue = m;
        authentication = a;
        queryvalue = qs;
        name = n;
        hitnumber = hn;
        resultCount = rc;
        savedFiles = false;
    }

    /**
     * File mode: the view always opens on the first record in file f, with rc as the count used to
     * bound forward moves.
     */
    public DisplayHit(Hashtable n, String f, int rc) {
        name = n;
        filename = f;
        resultCount = rc;
        hitnumber = 1;
        savedFiles = true;
    }

    /**
     * In live mode a nonzero return from sendCommand shows the error and returns before any helper
     * is added or the screen is drawn.
     */
    protected void startState() {
        int rcode;

        if (savedFiles == false) {
            setSimpleData("",mfvalue);
            rcode = sendCommand("");
            if (rcode != 0) {
                displayExceptionMessage(rcode);
                return;
            } else {
				// The title reads the placeholder tokens, then the hit number, the count and the
				// source; for hit 3 of 20 the numbers appear as "3  20" with two spaces, because
				// an empty string sits between them.
				setScreenTitle(
					"$<viewing_results>"
						+ " "
						+ hitnumber
						+ " "
						+ ""
						+ " "
						+ resultCount
						+ " "
						+ "$<from>"
						+ " "
						+ getSimpleData(""));
            }
        } else {
            setScreenTitle(
                "$<viewing_results>"
                    + " "
                    + hitnumber
                    + " "
                    + ""
                    + " "
                    + resultCount
                    + " "
                    + "$<from>"
                    + " "
                    + filename);
        }
        addHelpers();
        // When no list entry counts above zero, the holding-check helper is made uneditable.
        if(!isHoldingCheckEnabled())
			setHelperState(false);
		addButtons();
        // Must run after addHelpers, because it changes the editable state of the previous and
        // next helpers created there.
        enableDisableMoveHelpers();
        drawScreen(new DisplayHitScreen(),true);
    }

    private void addHelpers() {
        addActionHelper(HELPER_PREVIOUS, "searchorg-backward", "$<move_backward:u>");
        addActionHelper(HELPER_NEXT, "searchorg-forward", "$<move_forward:u>");
        addActionHelper(HELPER_SAVE, "save", "$<save:u>");
        addActionHelper(HELPER_EMAIL, "email", "$<uadr_othr_email:u>");
		if (Clib.strEqual(getSimpleData(""),"")) {
			addActionHelper(HELPER_POST_HOLDINGS, "postholdings", "$<post_holdings>");
		}
    }
	
    private void setHelperState(boolean flag) {
        setHelperEditable(HELPER_HLD_CHK,flag);
    }

    protected void addButtons() {
        addNextStep(NEXT_STEP_ACTION_CAPTURE,"");
        addNextStep(10008,"$<nsbutton_close:u>");
        setDismissButton(10008);
    }

    /**
     * Sends "SS" after setting two data values, then returns true as soon as any entry of the
     * resulting list parses above zero; for entries "0", "0", "3" the third returns true. A
     * failing command shows its message and yields false, and an empty list also gives false.
     */
    public boolean isHoldingCheckEnabled() {
        int rcode;
        int listcount;
        int i;

        setSimpleData("","14");
        setSimpleData("","0");
        rcode = sendCommand("SS");
        if (rcode != 0) {
            displayExceptionMessage(rcode);
            return false;
        }

        listcount = getListSize("");
        for (i=0;i<listcount;i++) {
            if (Ulib.atoi(getEntryData(getListEntry("", i), "")) > 0)
                return true;
        }

        return false;
    }

    /**
     * Previous and next choose the file walker or the gateway fetch by savedFiles; the helper and
     * menu branches behave the same.
     */
    public void handleUserAction(ActionObject action) {
        boolean b;

        switch(getActionType(action)) {
            case ActionObject.ACTION_NEXT_STEP_BUTTON:
                switch(getNextStepActionId(action)) {
                    case NEXT_STEP_ACTION_CAPTURE:
                        // When the two compared data values match, the record already in the data
                        // space is imported directly; otherwise the current hit is fetched again
                        // with saveFlag true, which skips the title and screen update, and then
                        // imported.
                        if (Clib.strEqual(getSimpleData(""), getSimpleData(""))) {
                            call(new ImportMarcRecord());
                        } else {
                            displayRecord(hitnumber,true);
                            call(new ImportMarcRecord());
                        }
                        break;
                    // Clears a data value before closing the state.
                    case 10008:
                        clearSimpleData("");
                        close();
                        break;
                }
                break;
            case ActionObject.ACTION_ACTION_HELPER:
                switch(getHelperActionId(action)) {
                    case HELPER_PREVIOUS:
                        if (savedFiles) {
                            displayRecordFromFile(hitnumber - 1);
                        } else {
                            displayRecord(hitnumber - 1, false);
                        }
                        break;
                    case HELPER_NEXT:
                        if (savedFiles) {
                            displayRecordFromFile(hitnumber + 1);
						} else {
                            displayRecord(hitnumber + 1, false);
                        }
                        break;
                    case HELPER_SAVE:
                        // Saving starts only when the save directory exists or can be created;
                        // otherwise an error message is shown instead.
                        b = checkSaveDirectory();
                        if (b) {
                            startActionHelper(new SaveMarcRecord());
                        }
                        else {
                            displayExceptionMessage(18237);
                        }
                        break;
                    case HELPER_EMAIL:
                        startActionHelper(new EmailMarcRecord());
                        break;
                    case HELPER_HLD_CHK:
                        break;
                    case HELPER_POST_HOLDINGS:
                        postHoldings();
                    default: break;
                }
                break;
            case ActionObject.ACTION_MENU_ITEM:
                switch(getMenuActionId(action)) {
                    case HELPER_PREVIOUS:
                        if (savedFiles) {
                            displayRecordFromFile(hitnumber - 1);
                        } else {
                            displayRecord(hitnumber - 1, false);
                        }
                        break;
                    case HELPER_NEXT:
                        if (savedFiles)
                            displayRecordFromFile(hitnumber + 1);
                        else
                            displayRecord(hitnumber + 1, false);
                        break;
                    case HELPER_SAVE:
                        b = checkSaveDirectory();
                        if (b)
                            startActionHelper(new SaveMarcRecord());
                        else
                            displayExceptionMessage(18237);
                        break;
                    case HELPER_EMAIL:
                        startActionHelper(new EmailMarcRecord());
                        break;
					case HELPER_POST_HOLDINGS:
						postHoldings();
                }
                break;
            // A transparent action carrying SimpleData whose code matches the compared value
            // triggers a refresh; any other object leaves scrfi null.
            case ActionObject.ACTION_TRANSPARENT:
                String scrfi = null;
                Object obj = action.getActionObject();

                if(obj instanceof SimpleData)
                    scrfi = ((SimpleData)obj).getCode();

                if(Clib.strEqual(scrfi,""))
                    refreshScreen();

                break;
        }
    }

    /**
     * Returns true when the directory already exists, otherwise whatever mkdirs reports, so a
     * failed create blocks saving.
     */
    private boolean checkSaveDirectory() {
        boolean rcode = true;

        File f = new File(FileLib.makeInstalledPath("Z3950/Save", null));
        if (!(f.exists()))
            rcode = f.mkdirs();

        return rcode;
    }		

    /**
     * When the connection status is not 2 the whole session is rebuilt in order, timeout, record
     * syntax, element sets, authentication, proxy, connection, database and search, and each
     * failing step shows a message and returns before any record is presented. With status 2 the
     * existing result set is reused, and a search is repeated only in the saveFlag case below.
     */
    private void displayRecord(int recordNo, boolean saveFlag) {
        int rcode = 0;
        String results;
		String proxyName = "";
		String proxyPort = "";

        if (gateway.getConnectionStatus() != 2) {
            // The configured value is in seconds; 30 becomes 30000 milliseconds.
            gateway.setTimeOut((Ulib.atoi(getSimpleData(""))) * 1000);

            // set result set format
            results = findResultSetFormat(Ulib.atoi(getSimpleData("")));
            // A code that findResultSetFormat does not know reaches the gateway as "error", and a
            // nonzero return aborts here.
            rcode = gateway.setResultSetFormat(results);

            if (rcode != 0) {
                displayErrorMessage("$<error_setting_resultset_format:u>");
                return;
            }

            // set element sets
            rcode = setElements();
            // setElements has already shown its own message, so this only stops the sequence.
            if (rcode != 0)
                return;

            // set authentication
            if (Ulib.atoi(getSimpleData("")) == 1) {
                // An empty value is filled from the authentication table before being passed to
                // the "open" auth call.
                if (Clib.strLength(getSimpleData("")) == 0) {
                    setSimpleData("", (String)authentication.get(getSimpleData("")));
                }
                rcode = gateway.setAuth("open",getSimpleData(""),"","");

            } else
                rcode = gateway.setAuth("reset",null,null,null);

            if (rcode != 0) {
                displayErrorMessage("$<problem_setting_authentication:u>"+getSimpleData(""));
                return;
            }

			// UTF-8 only when the configured encoding is UNICODE, otherwise ISO-8859-1, so
			// decoding matches what saveRecord later assumes.
			results = findCharacterEncoding();
			
			 // If configured to use SOCKS proxy, read proxy name and port
			if (ConfigLib.isConfiguredToOne("_CFG_VIA_SOCKS_PROXY")) {
				// Proxy name and port stay empty strings unless the SOCKS configuration flag is
				// set.
				proxyName = getProperty("PROP_Z3950_SOCKS_PROXY_ADDRESS");
				proxyPort = getProperty("PROP_Z3950_SOCKS_PROXY_PORT");
			}
			
			// open connection
            rcode = gateway.openConnection(getSimpleData(""), getSimpleData(""), results, proxyName, proxyPort, getSimpleData(""));
            if (rcode != 0) {
                displayErrorMessage("$<failed_establish_connection:u>"+getSimpleData(""));
                return;
            }

            // add base
            rcode = gateway.addBase(getSimpleData(""));
            if (rcode != 0) {
                displayErrorMessage("$<error_adding_base:u>"+getSimpleData(""));
                return;
            }

            // search
            resultCount = gateway.search(queryvalue);
            // Zero hits return quietly, leaving hitnumber and the title unchanged; a negative
            // count signals a failed search and is reset to 0 before the message.
            if (resultCount == 0)
                return;
            if (resultCount < 0) {
                resultCount = 0;
                displayErrorMessage("$<error_searching:u>"+getSimpleData(""));
                return;
            }
        } else {
            // Only in the capture path (saveFlag) on an open connection, and only when both data
            // comparisons hold, are element sets reset and the query run again before presenting.
            if (Clib.strEqual(getSimpleData(""),"") && Clib.strEqual(getSimpleData(""),"") && saveFlag) {
                rcode = gateway.setElements("","");
                if (rcode != 0) {
                    displayErrorMessage("$<error_setting_elements:u>");
                    return;
                }
                rcode = gateway.search(queryvalue);
                if (rcode < 0) {
                    displayErrorMessage("$<error_searching:u>"+getSimpleData(""));
                    return;
                }
            }
        }

        // The record number is sent as its decimal string; a null reply shows an error, but the
        // title and hitnumber below are still updated when saveFlag is false.
        Records_type retset = gateway.presentResultSet(Ulib.itoa(recordNo),saveFlag);
        if(retset == null) {
            displayErrorMessage("$<error_getting_search_results:u>"+getSimpleData(""));
        } else {
            saveResultSet(retset);
        }

        // Capture calls pass saveFlag true and so leave the shown hit, helpers and title as they
        // were.
        if (!saveFlag) {
            hitnumber = recordNo;
                enableDisableMoveHelpers();
            setScreenTitle(
                "$<viewing_results>"
                    + " "
                    + hitnumber
                    + " "
                    + ""
                    + " "
                    + resultCount
                    + " "
                    + "$<from>"
                    + " "
					+ getSimpleData(""));
			
			refreshScreen();
			drawScreenTitle();
        }
    }

    /**
     * The file holds records back to back, each starting with a 5-digit length that counts those 5
     * digits. For offset 2 with records of 120 and 95 chars: "00120" is read, 115 chars skipped,
     * "00095" read, then 90 chars read and joined to give s. The walk stops on end of file, a
     * length below 5 or a short skip.
     */
    private void displayRecordFromFile(int offset) {
        FileReader r = null;
        char hlen[] = new char[5];
        String s = null;
        boolean success = false;

        try {
            r = new FileReader(filename);
            for (int i=1; i <= offset; i++) {
                if (r.read(hlen,0,5) == -1)
                    break;
                String len = new String(hlen);
                int reclen = Ulib.atoi(len);
                if (reclen < 5)
                    break;
                if (i == offset) {
                    // The record body is reclen minus the 5 length chars already consumed; a
                    // reclen of exactly 5 gives an empty body.
                    char rec_content[] = new char[reclen-5];
                    if (r.read(rec_content,0,reclen-5) != -1) {
                        String record_content = new String(rec_content);
                        // The length prefix is put back so the rebuilt string is a full record
                        // whose leader offsets still line up.
                        s = len.concat(record_content);
                        success = true;
                    }
                } else {
                    // Compares against the requested count, so a truncated file stops the walk
                    // instead of reading misaligned lengths.
                    long rc = r.skip((long)reclen-5);
                    if (rc != ((long)reclen-5))
                        break;
                } 
            }  
        } catch (IOException io) {
        } finally {
            try {
               if (r!=null)
                   r.close();
            } catch (IOException io){
            }
        }

        // If nothing was read, for example on an I/O error which the empty catch discards, the
        // previous field list stays, yet hitnumber and the title still move to offset.
        if (success)
            saveRecordInList(s);
        hitnumber = offset;
        enableDisableMoveHelpers();
        setScreenTitle(
            "$<viewing_results>"
                + " "
                + hitnumber
                + " "
                + ""
                + " "
                + resultCount
                + " "
                + "$<from>"
                + " "
                + filename);
		refreshScreen();
		drawScreenTitle();
    }

    /**
     * Next is disabled once hitnumber reaches resultCount and previous at hit 1 or below; hit 1 of
     * 1 disables both, hit 3 of 5 enables both.
     */
    private void enableDisableMoveHelpers() {
        if ((hitnumber + 1) > resultCount)
            setHelperEditable(HELPER_NEXT, false);
         else
            setHelperEditable(HELPER_NEXT, true);

        if (hitnumber <= 1)
            setHelperEditable(HELPER_PREVIOUS, false);
        else
            setHelperEditable(HELPER_PREVIOUS, true);
    }
    
    /**
     * A records reply (which 0) is scanned entry by entry; an EXTERNAL record is routed by the
     * last arc of its six-arc record-syntax OID, so the MARC variants are parsed into the list,
     * SUTRS text goes to standard output and the rest are ignored. A diagnostic reply (which 1) is
     * turned into a message number.
     */
    private void saveResultSet(Records_type retset) {
		DefaultDiagFormat_type ddiag;
		
        // check to see if records are database records or a diag to report
        if(retset == null)
            return;
        switch(retset.which) {
            case 0: // records
                ArrayList records;
 				records = (ArrayList)retset.o;
				NamePlusRecord_type record;

				for (int i = 0; i < records.size(); i++) {

					record = (NamePlusRecord_type) records.get(i);
					// Null entries in the returned list are skipped rather than ending the loop.
					if (null == record)
						continue;

					switch (record.record.which) {
						case 0: // EXTERNAL

							EXTERNAL_type myExternal;
							myExternal = (EXTERNAL_type) record.record.o;

							if (myExternal.direct_reference.length == 6) {
								switch (myExternal.direct_reference[myExternal.direct_reference.length - 1]) {
									case 1 : // unimarc
									case 10 : // usmarc
									case 11 :
									case 12 : // normarc
									case 13 : // librismarc
									case 14 : // danmarc
									case 15 : // finmarc
									case 17 : // canmarc
									case 20 : // ausmarc
									case 21 : // ibermarc
									case 22 : // catmarc
										// Each MARC record overwrites the field list, so with
										// several records in one reply only the last one stays on
										// screen.
										saveRecord((byte[]) myExternal.encoding.o);
										break;

									case 101 : // sutrs
										System.out.println(
											new String((byte[]) myExternal.encoding.o));
										break;

									case 102 : // opac

								} //inner switch
							}

							if (myExternal.direct_reference.length == 7){
								if (myExternal.direct_reference[5] == 109){
									switch (myExternal.direct_reference[6]) {
										case 1 :
										case 2 :
										case 3 :
									}
								}
							}
							break;
					} // switch	on	record
				}
				break;
			
			case 1: // diagnostic
				ddiag = (DefaultDiagFormat_type) retset.o;
				// The diagnostic condition is added to 18200 to pick the message; condition 5
				// shows message 18205.
				displayExceptionMessage(18200 + ddiag.condition.intValue());
				if (ddiag.addinfo != null) {
				}
				break;
		}
    }

    /**
     * UNICODE records are decoded as UTF-8 and parsed with the raw bytes kept for offset lookups;
     * all others are decoded as ISO-8859-1 and parsed as a string. An unsupported encoding leaves
     * the empty string and no list is built.
     */
    private String saveRecord(byte[] b) {
        String record = "";

		try {
			//compose display record
			if (Clib.strEqual(getSimpleData(""), "UNICODE")) {
				record = new String(b, UTF_8_ENCODING);
				saveUTF8RecordInList(record,b);
			} else {
				//byte array to string				
				record = new String(b,US_ASCII_ENCODING);
				saveRecordInList(record);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return record;
	}

	/**
	 * Decodes the bytes from start up to but not including end as UTF-8, so the ISO 2709 byte
	 * offsets are used directly; failure yields an empty string.
	 */
	private String getUnicodeString(byte[] b, int start, int end) {
		String result = "";

		try {
			result = new String(b, start, (end - start), UTF_8_ENCODING);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

    /**
     * Returns -1 instead of throwing when the range falls outside s, len is not positive or the
     * digits do not parse; parseNumber("00120x", 0, 5) gives 120. Callers treat -1 as the end of
     * usable data.
     */
    private static int parseNumber(String s, int start, int len) {
        if (start < 0 || len <= 0 || start + len > s.length())
            return -1;
        try {
            return Integer.parseInt(s.substring(start, start + len));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Leader and directory positions are read from the decoded string, but tags and field data
     * come from the byte array b, because directory lengths and offsets count bytes and a
     * multibyte UTF-8 character would shift string indices. The leader and directory are ASCII, so
     * their string positions still match the bytes.
     */
    private void saveUTF8RecordInList(String record, byte[] b)
    {
        DataList dlist;
		String tagno;
 		String ind;
		int dstindx;
		int dirlen;
        int localcounter = 0;
		int cntr, dirstart, datalength, datastart, offsetlength, offsetstart, offset;
        String unicodeData;
       
        // ind is set once, before the loop, so a control field (tag below 10) reports the
        // indicators of the last data field before it, or two spaces if there was none.
        ind = "  ";
		dirstart = 24;
        dstindx = 0;

		// create list of marc fields
        createList("");
        // A record no longer than the 24-char leader leaves the freshly created list empty.
        if (record.length() <= dirstart)
            return;

		// get base address of the data, length of the field length and offset length
        datastart = parseNumber(record, 12, 5);
        // Leader positions 12 to 16 hold the base address of data; a non-numeric value ends
        // parsing before any entry is made.
        if (datastart < 0)
            return;
        // Leader positions 20 and 21 give how many digits each directory entry uses for the field
        // length and the field offset; Character.digit returns -1 for a non-digit, which makes
        // parseNumber fail and stops the loop.
        dirlen = Character.digit(record.charAt(20),10);
        offsetlength = Character.digit(record.charAt(21),10);

		// save record information
        setSimpleData("res",record);
        // A flag is set from whether leader position 6 is 'z'.
        if (record.charAt(6) == 'z')
            setSimpleData("","1");
        else
            setSimpleData("","0");
        
        // build 000 tag
        create000Tag(record, dstindx);

        // loop through data records and field directory
        localcounter++;
        // Each directory entry is a 3-char tag, then the length and offset digits; with widths 4
        // and 5 the entry "245008700213" gives tag 245, length 87 and offset 213.
        while (dirstart < record.length() && record.charAt(dirstart) != ISO2709_FS) {
            if (dirstart + 3 > b.length)
                break;

            // make tag number
            tagno = getUnicodeString(b,dirstart,dirstart+3);
            
            // dirstart now points at the length digits of the current entry.
            dirstart += 3;
                
            //directory entry field length
            datalength = parseNumber(record, dirstart, dirlen);
            offsetstart = dirstart + dirlen;

            //data entry field data offset
            offset = parseNumber(record, offsetstart, offsetlength);
            // Stops at the first malformed entry or one whose data would run past the bytes,
            // keeping the entries already added; the long cast keeps the sum from overflowing.
            if (datalength < 0 || offset < 0 || (long)datastart + offset + datalength > b.length)
                break;

            // create indicator list entry
            dlist = createListEntry("",localcounter);
            // The 000 entry sits at index 0, so directory fields start at index 1.
            localcounter++;

            // The next entry starts after this entry's offset digits, e.g. 3 + 4 + 5 = 12 chars
            // later.
            dirstart = offsetstart + offsetlength; //point to next directory entry
            // Field data starts at the base address plus the entry offset; base 300 with offset
            // 213 and length 87 covers bytes 513 to 599.
            unicodeData = getUnicodeString(b,datastart + offset,datastart + offset + datalength);
                
            // parse data with delimiters
            StringTokenizer stok = new StringTokenizer(unicodeData,"",true);
            // cntr counts tokens from 1; for tags of 10 and above token 1 is the indicator pair
            // and is kept out of the text.
            cntr = 1;
            String token;
            String textdata = "";
            String otext = "";
            String htext = "";

            while (stok.hasMoreTokens()) { //loop on each section of the unicodeData
                token = stok.nextToken();

                if (Ulib.atoi(tagno) >= 10) {
                    if (cntr == 1) { //indicators- one character
                        ind = token;
                    }
				}

				// Tokens starting with the field or record terminator add nothing to the text.
				if ((token.charAt(0) != ISO2709_RS) && (token.charAt(0) != ISO2709_FS)) {
					if (token.charAt(0) == ISO2709_IDFS) { //entry begins after delimiter
						// After a subfield delimiter, the next token holds the subfield code and
						// its data; given tokens "10", 0x1F, "aTitle", 0x1F, "bSub", 0x1E the
						// result is ind "10", otext "|aTitle|bSub" and htext "Title Sub ".
						token = stok.nextToken();
						textdata = token.substring(1,token.length()); //from 1 till end
						otext = otext.concat("|"+token.charAt(0) + textdata);
						htext = htext.concat(textdata + " ");
					} else { //not a delimiter
						// Control fields (tag below 10) keep every token, data fields skip only
						// the first.
						if (((Ulib.atoi(tagno) >= 10) && (cntr > 1)) || (Ulib.atoi(tagno) < 10)) {
							otext = otext.concat(token);
							htext = htext.concat(token + " ");
						}
					}
				}
				// increase count
            	cntr++;
			}

            // Each entry gets five values in a fixed order, tag, indicators, label, coded text and
            // plain text, matching the slots of the 000 entry.
            setEntryData(dlist,"",tagno);
            setEntryData(dlist,"",ind);

            // translate tagno and set name
            if ((textdata = (String) name.get(Integer.valueOf(parseNumber(tagno, 0, tagno.length())))) != null)
                setEntryData(dlist,"",textdata);
            else
                setEntryData(dlist,"",tagno);
                        
            // otext keeps subfield codes after "|" and htext holds only the data, each piece
            // followed by a space.
            setEntryData(dlist,"",otext);
            setEntryData(dlist,"",htext);
        }
    }



    /**
     * Same field walk as saveUTF8RecordInList, but lengths and offsets index the string itself,
     * which suits ISO-8859-1 decoded records and file records. Each subfield is also converted to
     * Unicode through the table for the configured record character set.
     */
    private void saveRecordInList(String record)
    {
        DataList dlist;
		String tagno;
 		String ind;
		int dstindx;
		int dirlen;
        int localcounter = 0;
		int dirstart, datalength, datastart, offsetlength, offsetstart, offset;
        String unicodeData;
       
        ind = "  ";
		dirstart = 24;
        dstindx = 0;

		// create list of marc fields
        createList("");
        if (record.length() <= dirstart)
            return;

		// get base address of the data, length of the field length and offset length
        datastart = parseNumber(record, 12, 5);
        if (datastart < 0)
            return;
        dirlen = Character.digit(record.charAt(20),10);
        offsetlength = Character.digit(record.charAt(21),10);

		// save record information
        setSimpleData("res",record);
        if (record.charAt(6) == 'z')
            setSimpleData("","1");
        else
            setSimpleData("","0");
        
        // build 000 tag
        create000Tag(record, dstindx);

        // loop through data records and field directory
        localcounter++;
        while (dirstart < record.length() && record.charAt(dirstart) != ISO2709_FS) {
            // Tags and data are taken with substring, so the bound is checked against the string
            // length here rather than a byte array.
            if (dirstart + 3 > record.length())
                break;

            // make tag number
            tagno = record.substring(dirstart,dirstart+3);
            
            dirstart += 3;
                
            //directory entry field length
            datalength = parseNumber(record, dirstart, dirlen);
            offsetstart = dirstart + dirlen;

            //data entry field data offset
            offset = parseNumber(record, offsetstart, offsetlength);
            if (datalength < 0 || offset < 0 || (long)datastart + offset + datalength > record.length())
                break;

            // create indicator list entry
            dlist = createListEntry("",localcounter);
            localcounter++;

            dirstart = offsetstart + offsetlength; //point to next directory entry
            unicodeData = record.substring(datastart + offset,datastart + offset + datalength);
                
            // parse data with delimiters
            StringTokenizer stok = new StringTokenizer(unicodeData,"",true);
            // i starts at 0, so the indicator token is i == 0, the counterpart of cntr == 1 in the
            // UTF-8 parser.
            int i = 0;
            String token;
            String textdata = "";
            String otext = "";
            String htext = "";

            while (stok.hasMoreTokens()) { //loop on each section of the unicodeData
                token = stok.nextToken();

                if (Ulib.atoi(tagno) >= 10) {
                    if (i == 0) { //indicators- one character
                        ind = token;
                    }
				}

				if ((token.charAt(0) != ISO2709_RS) && (token.charAt(0) != ISO2709_FS)) {
					if (token.charAt(0) == ISO2709_IDFS) { //entry begins after delimiter
						token = stok.nextToken();
						textdata = token.substring(1,token.length()); //from 1 till end

						// in an 880 field with '/' at index 6 followed by '(' or '$', drop the characters at index 6 to 8
						if (Clib.strEqual(tagno,"880") && (textdata.length() > 7) && (textdata.charAt(6) == '/') && ((textdata.charAt(7) == '(') || (textdata.charAt(7) == '$')))
						{
							// In an 880 subfield whose index 6 is '/' followed by '(' or '$',
							// indices 6 to 8 are removed; "245-01/(B" becomes "245-01", and
							// "245-01/$1/r" becomes "245-01/r".
							String linkage = textdata;
							textdata = linkage.substring(0,6);

							if (linkage.length() > 9)
							  	textdata = textdata.concat(linkage.substring(9,linkage.length()));  //concat 0-5 and 9-end
						}

						// try to translate characters to Unicode from record character set
						String mappedData = "";
						// The first matching branch picks a table, each created only on first use;
						// ANSI data is passed through unchanged, and any other setting uses the
						// MARC-8 table.
						if (Clib.strEqual(getSimpleData(""), "")) {
							if (ccciiTable == null)
								ccciiTable = new CharacterTranslation("");
							mappedData = ccciiTable.convertToUnicode(textdata);
						} else if (Clib.strEqual(getSimpleData(""), "")) {
							if (big5Table == null)
								big5Table = new CharacterTranslation("");
							mappedData = big5Table.convertToUnicode(textdata);
						} else if (Clib.strEqual(getSimpleData(""), "")) {
							if (gbkTable == null)
								gbkTable = new CharacterTranslation("");
							mappedData = gbkTable.convertToUnicode(textdata);
						} else if (Clib.strEqual(getSimpleData(""), "ANSI")) {mappedData = textdata;
						} else  { // default is MARC8
							mappedData = Subroutine.getMarc8TranslationTable().convertToUnicode(textdata);
						}
						// The mapped text, not the raw subfield, goes into both outputs, while the
						// subfield code char stays untranslated.
						otext = otext.concat("|" + token.charAt(0) + mappedData);
						htext = htext.concat(mappedData + " ");
					} else { //not a delimiter
						// Text outside subfields is added without translation or 880 trimming.
						if (((Ulib.atoi(tagno) >= 10) && (i > 0)) || (Ulib.atoi(tagno) < 10)) {
							otext = otext.concat(token);
							htext = htext.concat(token + " ");
						}
					}
				}
				// increase count
            	i++;
			}

            setEntryData(dlist,"",tagno);
            setEntryData(dlist,"",ind);

            // translate tagno and set name
            if ((textdata = (String) name.get(Integer.valueOf(parseNumber(tagno, 0, tagno.length())))) != null)
                setEntryData(dlist,"",textdata);
            else
                setEntryData(dlist,"",tagno);
                        
            setEntryData(dlist,"",otext);
            setEntryData(dlist,"",htext);
        }
    }

    private void create000Tag(String record, int indx) {
        char tagbuffer[] = new char[8];
        String textdata;
        DataList dlist;
        String leader;

        if (Clib.strEqual(getSimpleData(""),"1")) {
            tagbuffer[0] = record.charAt(6);
            tagbuffer[1] = ' ';
            tagbuffer[2] = record.charAt(17);
            tagbuffer[3] = ' ';
            tagbuffer[4] = record.charAt(22);
            tagbuffer[5] = record.charAt(5);
            tagbuffer[6] = ' ';
        } else if (Clib.strEqual(getSimpleData(""),"0")) {
            tagbuffer[0] = record.charAt(6);
            tagbuffer[1] = record.charAt(7);
            tagbuffer[2] = record.charAt(17);
            tagbuffer[3] = record.charAt(18);
            tagbuffer[4] = record.charAt(22);
            tagbuffer[5] = record.charAt(5);
            tagbuffer[6] = record.charAt(8);
        }
        tagbuffer[7] = record.charAt(9);
        leader = new String(tagbuffer);

        // save leader
        textdata = "000";
        dlist = createListEntry("",indx);
        setEntryData(dlist,"",textdata);
        setEntryData(dlist,"","  ");
        setEntryData(dlist,"",textdata);
        setEntryData(dlist,"",leader);
        setEntryData(dlist,"",leader);
    }

    /**
     * The value is passed to openConnection so the gateway decodes with the same charset
     * saveRecord later applies.
     */
    private String findCharacterEncoding() {
        String result;

        if (Clib.strEqual(getSimpleData(""), "UNICODE")) {
            result = UTF_8_ENCODING;
        } else {
            result = US_ASCII_ENCODING;
        }
        return result;
    }

    /**
     * Maps the numeric record-syntax code to the name the gateway takes; the codes match those
     * routed in saveResultSet, and any other code yields "error", which setResultSetFormat is
     * expected to reject.
     */
    private String findResultSetFormat(int i) {
        String result;

        switch (i) {
            case 1 : result = "unimarc"; break;
            case 3 : result = ""; break;
            case 10 : result = "usmarc"; break;
            case 11 : result = ""; break;
            case 12 : result = "normarc"; break;
            case 13 : result = "librismarc"; break;
            case 14 : result = "danmarc"; break;
            case 15 : result = "finmarc"; break;
            case 17 : result = "canmarc"; break;
            case 20 : result = "ausmarc"; break;
            case 21 : result = "ibermarc"; break;
            case 22 : result = "catmarc"; break;
            case 100 : result = "explain"; break;
            case 101 : result = "sutrs"; break;
            case 102 : result = "opac"; break;
            case 105 : result = ""; break;
            default : result = "error";
        }
        return result;
    }

    /**
     * A null data value is sent as an empty string; a nonzero gateway result shows the message and
     * is returned so displayRecord stops.
     */
    private int setElements() {
        int result;
        String recsize;
        String elementset;

        recsize = getSimpleData("");
        if (Clib.strEqual(recsize,""))
            recsize = "";

        elementset = getSimpleData("");
        if (Clib.strEqual(elementset,""))
            elementset = "";

        result = gateway.setElements(elementset == null ? "" : elementset,recsize == null ? "" : recsize);
        if (result != 0)
            displayErrorMessage("$<error_setting_elements:u>");

        return result;
    }

	private void postHoldings() {
		String resultSet = getSimpleData("");

		// Only a return of 1 counts as success, after which the current hit is fetched again so
		// the screen shows the posted state.
		if (gateway.postOCLCHoldings(resultSet) == 1) {
			displayMessage("$<SUCCESS_DESC:u>", "$<post_holdings_ok>");
			displayRecord(hitnumber, false);
		} else {
			displayErrorMessage("$<post_holdings_error>");
		}
	}

	/*
	 * @see StateObject#isSupported()
	 */
	@Override
	public boolean isSupported() {
		return true;
	}

	/*
	 * @see StateObject#getPrintTemplate()
	 */
	public VelsanixScreenPrintTemplate getPrintTemplate() {
		// A new template is built on each call, so no print state is kept between prints.
		return new DisplayHitPrintTemplate();
	}
}
