package com.velsanix.workflows.workstation;

import com.velsanix.platform.barcode.BarcodeValidation;
import com.velsanix.platform.communication.Command;
import com.velsanix.platform.communication.Response;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.verifylist.VerifyEntry;

import java.io.InterruptedIOException;

/** The LoadBarcodePolicies will recover the barcode policy description from interface server and load
* them into the local workstation.
*
* <p>The workstation will want to make decisions regarding barcode properties;
* this makes the barcode policy information available locally.
*/

public class LoadBarcodePolicies implements Runnable
{
    private StackSpace stackSpace;

    public LoadBarcodePolicies(StackSpace stackSpace)
    {
        this.stackSpace = stackSpace;
        return;
    }
    
    // -----------------------------------------------------------------------
    /** The launchable thread: retrieve the barcode policies.
    */
    public void run()
    {
        // If any retrieval is interrupted, BarcodeValidation.create is never called.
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
    /** Logic to construct a private stackspace, retrieve the barcode policy lists, and pass them to the barcode validation.
    *
    * @param theStackSpace the stack space from which the service will utilize its login information.
    */
    private static void constructVerifyList(StackSpace theStackSpace) throws InterruptedIOException
    {
        StackSpace localStackSpace = new StackSpace(theStackSpace);

        // Arguments are evaluated left to right, so BARL, BARC, BARF and BARX are requested in
        // that order on one stack space before create runs. A list whose response is null is
        // passed as null.
        BarcodeValidation.create(localStackSpace,
                                 retrieveVerifyList(localStackSpace, "BARL"),
                                 retrieveVerifyList(localStackSpace, "BARC"),
                                 retrieveVerifyList(localStackSpace, "BARF"),
                                 retrieveVerifyList(localStackSpace, "BARX"));
        localStackSpace = null;
    }

    // -----------------------------------------------------------------------
    /** Retrieve information from the interface server regarding the type of verify list identified by the
    * parameters.
    *
    * @param stackSpace the communications port used to send commands and receive responses.
    * @param listType    determines the type of list being retrieved by applying the filter.
    */
    private static VerifyEntry retrieveVerifyList(StackSpace stackSpace, String listType) throws InterruptedIOException 
    {
        VerifyEntry results = null;
        stackSpace.addSimpleData( new SimpleData("WQ", listType));
        stackSpace.addSimpleData( new SimpleData("Wz", "POLDESC"));
        // Always requests the full policy, like the BAR lists in ConstructVerifyList.
        stackSpace.addSimpleData( new SimpleData("Wf", "Y")); 
        Response response = Session.sendAndReceive(stackSpace, new Command(stackSpace, "mq", "WQWbWzWf"));

        if (response != null)
        {
            // Same "^@" prefix and flag 2 as ConstructVerifyList, so both build entries of one
            // form.
            results = new VerifyEntry( 2, Character.toString('^') + Character.toString('@') + response.toString() );
        }
        response = null;
        return (results);
    }
}
