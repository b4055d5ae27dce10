/*
 * Fetches a fixed series of verify lists and a user template from the session, records each reply
 * with VerifyListFile.addVerifyEntry, and saves them together to an installed file. run is the
 * only entry; it hands the given StackSpace to constructVerifyList, which builds a separate
 * StackSpace from it for all requests. Every request runs in order on the calling thread. An
 * InterruptedIOException from any request ends the whole sequence in run with no save and no
 * clearing. The in-memory entries are cleared only after a save attempt that does not fail.
 */
package com.velsanix.workflows.workstation;

import com.velsanix.platform.communication.Command;
import com.velsanix.platform.communication.Response;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.verifylist.VerifyEntry;
import com.velsanix.platform.verifylist.VerifyListFile;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InterruptedIOException;

/** The ConstructVerifyList will retrieve and store all verify information for a workstation to operate modally.
*
* <p>The workstation will want to retrieve the verify list information to edit selections.
* In some cases, the verify list needs to refer to policies.  In other cases, retrieving the verify directly
* is faster.  This routine decides how to build the information retrieved and stores the verify list
* locally so all workstation subroutines can access the volatile lists.
*/

public class ConstructVerifyList implements Runnable
{
    // Local variables: a stackSpace for communication.
    private StackSpace stackSpace;
    
    public ConstructVerifyList(StackSpace stackSpace)
    {
        this.stackSpace = stackSpace;
        return;
    }

    // -----------------------------------------------------------------------
    /** The thread entry point.
    */
    public void run()
    {
        // The exception is dropped, so a caller cannot tell an interrupted fetch from a finished
        // one.
        try
        {
            constructVerifyList(stackSpace);
        }
        catch (InterruptedIOException iioe)
        {
        }
        return;
    }

    // -----------------------------------------------------------------------
    private static void constructVerifyList(StackSpace theStackSpace) throws InterruptedIOException
    {
        StackSpace localStackSpace = new StackSpace(theStackSpace);

        // Lists other than ENID are stored under their own type name. ENID is asked four times
        // with different match strings and is kept apart by its type suffix: the first call stores
        // under "ENID:2:0". The four BAR lists pass true, so their requests also carry Wf.
        retrieveVerifyList(localStackSpace, "LIBR", null, null, false);
        retrieveVerifyList(localStackSpace, "LOCN", null, null, false);
        retrieveVerifyList(localStackSpace, "UPRF", null, null, false);
        retrieveVerifyList(localStackSpace, "UACS", null, null, false);
        retrieveVerifyList(localStackSpace, "RSRV", null, null, false);
        retrieveVerifyList(localStackSpace, "ENVN", null, null, false);
        retrieveVerifyList(localStackSpace, "STAT", null, null, false);
        retrieveVerifyList(localStackSpace, "ENID", "PURPOSE|USER_EXT:TYPE|SIMPLE", "2:0", false);
        retrieveVerifyList(localStackSpace, "ENID", "PURPOSE|USER_ADDR1:TYPE|SIMPLE", "13:0", false);
        retrieveVerifyList(localStackSpace, "ENID", "PURPOSE|USER_ADDR2:TYPE|SIMPLE", "21:0", false);
        retrieveVerifyList(localStackSpace, "ENID", "PURPOSE|USER_ADDR3:TYPE|SIMPLE", "22:0", false);
        retrieveVerifyList(localStackSpace, "LANG", null, null, false);
        retrieveVerifyList(localStackSpace, "BARL", null, null, true);
        retrieveVerifyList(localStackSpace, "BARC", null, null, true);
        retrieveVerifyList(localStackSpace, "BARF", null, null, true);
        retrieveVerifyList(localStackSpace, "BARX", null, null, true);
        retrieveVerifyList(localStackSpace, "ST_LANG", null, null, false);

        // Special support for User Creation: retrieve policy entry for default user template.
        getCreateUserTemplate(localStackSpace);
        // Uses the same "Configure"/"verifylist" pair that VerifyFile passes to its superclass to
        // read saved entries back.
        BufferedWriter writer = FileLib.openFileForWrite(FileLib.makeInstalledPath("Configure", "verifylist"));
        // When the file can't be opened, nothing is saved, but the entries are still cleared.
        if (writer != null)
        {
            // A write failure is reported and the in-memory entries are kept; the writer is still closed.
            try
            {
                VerifyListFile.saveVerifyList(writer);
            }
            catch (IOException ioe)
            {
                ioe.printStackTrace();
                FileLib.closeFile(writer);
                return;
            }
            FileLib.closeFile(writer);
        }
        localStackSpace = null;
        // Clearing runs after the save, so the file gets every entry added above.
        VerifyListFile.clearVerifyEntry();
    }

    // -----------------------------------------------------------------------
    private static void retrieveVerifyList(StackSpace stackSpace, String listType, String matchField, String typeField,
                                            boolean getFullPolicy) throws InterruptedIOException 
    {
        // Wb is added even when matchField is null, so each request carries WQ, Wb and Wz.
        stackSpace.addSimpleData( new SimpleData("WQ", listType));
        stackSpace.addSimpleData( new SimpleData("Wb", matchField));
        stackSpace.addSimpleData( new SimpleData("Wz", "POLDESC"));
        // Holds the names of the keys sent, in order; with full policy it becomes "WQWbWzWf".
        String structSearch = "WQWbWz";
        if (getFullPolicy)
        {
            stackSpace.addSimpleData( new SimpleData("Wf", "Y"));
            structSearch = structSearch.concat("Wf");
        }
        // A null response adds no entry for this list, and the remaining lists are still fetched.
        Response response = Session.sendAndReceive(stackSpace, new Command(stackSpace, "mq", structSearch));
        if (response != null)
        {
            String listWithType;
            if (typeField == null)
            {
                listWithType = listType;
            }
            else
            {
                StringBuffer buffer = new StringBuffer();
                buffer.append(listType);
                buffer.append(":");
                buffer.append(typeField);
                listWithType = buffer.toString();
            }
            // The stored text is '^', '@' and the response text, with the same first argument 2
            // that getCreateUserTemplate and LoadBarcodePolicies use.
            VerifyListFile.addVerifyEntry( listWithType, new VerifyEntry( 2, new Character('^').toString() + new Character('@').toString() + response.toString() ));
        }
        response = null;
    }

    // -----------------------------------------------------------------------
    private static void getCreateUserTemplate(StackSpace stackSpace) throws InterruptedIOException 
    {
        // Uses command gM with keys GW and Gv instead of the list request, and stores the reply
        // under "CREUSRTEMP".
        stackSpace.addSimpleData( new SimpleData("GW", "get_temp_creusr"));
        stackSpace.addSimpleData( new SimpleData("Gv", "Y")); 
        Response response = Session.sendAndReceive(stackSpace, new Command(stackSpace, "gM", "GWGv"));

        if (response != null)
        {
            VerifyListFile.addVerifyEntry("CREUSRTEMP", new VerifyEntry( 2, new Character('^').toString() + new Character('@').toString() + response.toString() ));
        }
        response = null;
        return;
    }
}
