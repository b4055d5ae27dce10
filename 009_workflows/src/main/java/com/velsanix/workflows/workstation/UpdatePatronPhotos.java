/*
 * Downloads patron images on the calling thread. run builds a separate StackSpace from the given
 * one and sets up download keys on it. It runs MultipleFileDownload twice in order, first for
 * "*.gif" and then for "*.jpg", into the same Images/Patrons folder. Any exception is printed, and
 * the remaining download is skipped.
 */
package com.velsanix.workflows.workstation;

import com.velsanix.platform.communication.MultipleFileDownload;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.subroutine.Subroutine;

/**
 * Update patron images from interface server custom image directory to workstation.
 */

public class UpdatePatronPhotos implements Runnable 
{
    // Local variables: a stackSpace for communication.
    private StackSpace stackSpace;
    

    public UpdatePatronPhotos(StackSpace stackSpace)
    {
        this.stackSpace = stackSpace;
        return;
    }

    // -----------------------------------------------------------------------
    /** The thread entry point.
    */
    public void run()
    {
    	StackSpace localStack = new StackSpace(stackSpace);
        try
        {
        	// YU is removed from the new stack before the download keys are added.
        	localStack.deleteSimpleData(localStack.finddata("YU"));
        	localStack.addSimpleData(new SimpleData("Wl", "Y"));
        	localStack.addSimpleData( new SimpleData("GQ", "custom"));
        	localStack.addSimpleData( new SimpleData("Wh", "custom"));
        	localStack.addSimpleData( new SimpleData("GR", "Photos"));
        	localStack.addSimpleData( new SimpleData("WN", "*.gif"));
        	// Web deployments target FileLib.makeBasePath("Images/Patrons"); otherwise the target
        	// is the installed directory plus "/Images/Patrons".
        	if (WorkstationSettings.getWebDeployment()) {
                	localStack.addSimpleData( new SimpleData("Wf", FileLib.makeBasePath("Images/Patrons")));
            	}
            	else {
                	localStack.addSimpleData( new SimpleData("Wf", Subroutine.installedDirectory() + "/Images/Patrons"));
            	}
        	(new MultipleFileDownload(localStack)).run();  // use current thread no need new thread

        	// For the second pass, WN is added again with the jpg pattern and Wf is added again
        	// with the same folder.
        	localStack.addSimpleData( new SimpleData("WN", "*.jpg"));
        	if (WorkstationSettings.getWebDeployment()) {
                	localStack.addSimpleData( new SimpleData("Wf", FileLib.makeBasePath("Images/Patrons")));
            	}
            	else {
                	localStack.addSimpleData( new SimpleData("Wf", Subroutine.installedDirectory() + "/Images/Patrons"));
            	}

        	(new MultipleFileDownload(localStack)).run();
        }
        catch (Exception e)
        {
           // If the gif download throws, the jpg download is never tried.
           System.out.println(e);
           Subroutine.printException( e );
        }
    }
}
