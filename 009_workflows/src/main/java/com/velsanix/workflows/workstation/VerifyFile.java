package com.velsanix.workflows.workstation;

import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.communication.Response;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.HashMap;

/** The VerifyFile loads the locally saved verify list entries for the workstation.
*/

public class VerifyFile extends FileManipulation
{
    /** A static entry of this class read the verify file once.
    */
	private static boolean readAlready = false;

	/**
	 * Private, so loadVerifyList constructs it at most once. The table is replaced before reading,
	 * so entries come only from the file.
	 */
	private VerifyFile()
	{
	    super("Configure", "verifylist");
	    table = new HashMap();	    
	    readFile();
	    return;
	}

	class VerifyFileInfo{
		private String type;
		private int includeHeading;
		private String response;
	}
	
	public static void loadVerifyList() {
		if (!readAlready) {
			new VerifyFile();
			readAlready = true;
		}
	}
	
    /**
     * Static, so parseVerifyListIntoStackSpace sees what the constructor loaded. It stays null
     * until loadVerifyList runs.
     */
    private static HashMap table;
    /** Read offline verify list information from a local file to maintain standalone verify list entries
    * and structure.
    *
    * @param	entry Each line of the file is passed to the routine to extract settings.
    */
    protected void readEntry(String entry) throws Exception
    {
    	// A line is type, heading flag, then response. A line missing any of the three is dropped,
    	// and a repeated type replaces the earlier entry.
    	ScanToken scanner = new ScanToken(entry);
    	VerifyFileInfo info = new VerifyFileInfo();
    	info.type = scanner.getString();
    	if (scanner.more()) {
    		info.includeHeading = scanner.getInteger();
	    	if (scanner.more()) {
	    		info.response = scanner.getString();
	    		table.put(info.type, info);
	    	}
	    }
    }

    /** Writes nothing.
    *
    * @param writer The writer for the file stream.
    */
    protected void writeEntry(BufferedWriter writer) throws IOException
    {
    	
    }

    // -----------------------------------------------------------------------
    public static void parseVerifyListIntoStackSpace(StackSpace stackSpace, String listType)
    {
       
        // A table not yet loaded or an unknown list type leaves the stack space unchanged.
        if (table != null) {
        	VerifyFileInfo info;
        	info = (VerifyFileInfo)table.get(listType);
        	if (info != null) {
		        Response response = new Response( info.response );
                // A parse failure is ignored and keeps whatever was parsed before it.
                try
                {
                    // Only a flag of exactly 1 parses with headings. Any other value parses
                    // without them.
                    if (info.includeHeading == 1)
                    {
                        response.parse(stackSpace, true);
                    }
                    else
                    {
                        response.parse(stackSpace, false);
                    }
                }
                catch (CommunicationException ce)
                {
                }
        	}
        }
        return;
    }
}
