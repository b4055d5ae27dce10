/*
 * Refreshes two status files on a standalone workstation from the session. run first asks, through
 * command gI, whether "dumpdate" exists in the "standalone" area. Only when the answer is "Y" does
 * it download the delinquent file and then the dumpdate file. Each helper builds its own
 * StackSpace from the given one, so keys added by one step aren't put on the stack the next step
 * starts from. An InterruptedIOException ends run quietly, so an interrupt during the delinquent
 * download also skips the dumpdate download.
 */
package com.velsanix.workflows.workstation;

import com.velsanix.platform.communication.Command;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.communication.UpdateFile;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.FileLib;

import java.io.InterruptedIOException;

/** The UpdateUserStatus will retrieve and remote update critical dumpdate and delinquent files on the workstation.
*
* <p>The standalone workstation needs to utilize the dumpdate and delinquent files to make correct decisions
* in user management workflow.  These are retrieved from the interface server.
*/
public class UpdateUserStatus implements Runnable
{
    // Local variables: a stackSpace for communication.
    private StackSpace stackSpace;

    public UpdateUserStatus(StackSpace stackSpace)
    {
        this.stackSpace = stackSpace;
        return;
    }

    // -----------------------------------------------------------------------
    /** The thread entry point.
    */
    public void run()
    {
        try
        {
            // A false here means neither file is downloaded; a stale local copy is left in place.
            if ( userStatusFileExists( stackSpace ) )
            {
                downloadDelinquentFile( stackSpace );
                downloadDumpDateFile( stackSpace );
            }
        }
        catch (InterruptedIOException iioe)
        {
        }
        return;
    }

    // -----------------------------------------------------------------------
    private static boolean userStatusFileExists(StackSpace theStackSpace) throws InterruptedIOException
    {
        boolean results = false;
        StackSpace localStackSpace = new StackSpace(theStackSpace);
        localStackSpace.addSimpleData(new SimpleData("GQ", "standalone"));
        localStackSpace.addSimpleData(new SimpleData("WN", "dumpdate"));
        // The return value is ignored; the answer is read back from GX on the local stack after
        // the call.
        Session.sendAndReceive(localStackSpace, new Command(localStackSpace, "gI", "GQWN"));
        SimpleData data = localStackSpace.finddata("GX");
        // A missing GX, or any value other than "Y", counts as not existing.
        if (data != null && Clib.strEqual(data.getData(), "Y"))
        {
            results = true;
        }
        localStackSpace = null;
        data = null;
        return ( results );
    }

    // -----------------------------------------------------------------------
    private static void downloadDelinquentFile(StackSpace theStackSpace) throws InterruptedIOException 
    {
        StackSpace localStackSpace = new StackSpace(theStackSpace);
        String installPath = FileLib.makeInstalledPath("Configure", "delinq");
        String filename = "delinq";
        // With grouping configured, command gp looks up the station library as a LIBR entry and
        // reads uK. If uK is "EAST", the server file asked for is "delinq.EAST". An empty or
        // missing uK keeps the plain name "delinq".
        if (ConfigLib.isConfiguredToOne("_CFG_USER_STATUS_BY_GROUP"))
        {
            localStackSpace.addSimpleData( new SimpleData("WP", StationPreference.getStationLibrary()));
            localStackSpace.addSimpleData( new SimpleData("WQ", "LIBR"));
            Session.sendAndReceive(localStackSpace, new Command(localStackSpace, "gp", "WQWP"));
            SimpleData response = localStackSpace.finddata("uK");
            if (response != null && response.getData() != null && Clib.strLength(response.getData()) > 0)
            {
               filename = "delinq." + response.getData();
            }
            response = null;
        }
        // The local path is always the "delinq" install path, so a group-specific server file is
        // saved under the same local name.
        UpdateFile.downloadFile( null, localStackSpace, null, null, "standalone", filename, installPath);
        localStackSpace = null;
        return;
    }

    // -----------------------------------------------------------------------
    private static void downloadDumpDateFile(StackSpace theStackSpace) throws InterruptedIOException 
    {
        StackSpace localStackSpace = new StackSpace(theStackSpace);
        // Unlike the delinquent file, the dumpdate name never varies.
        String installPath = FileLib.makeInstalledPath("Configure", "dumpdate");
        UpdateFile.downloadFile( null, localStackSpace, null, null, "standalone",
                                         "dumpdate",
                                         installPath);
        localStackSpace = null;
        return;
    }
}
