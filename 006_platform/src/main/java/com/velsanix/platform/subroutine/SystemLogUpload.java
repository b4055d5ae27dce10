/*
 * Uploads one system log file. It pushes the file's description onto the shared stack as keyed
 * SimpleData entries, then hands off to the inherited FileUpload.uploadFile. The directory and
 * file name come from the constructor.
 */
package com.velsanix.platform.subroutine;

import com.velsanix.platform.communication.FileUpload;
import com.velsanix.platform.communication.LoginException;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

public class SystemLogUpload extends FileUpload {
	protected String localDir;
	protected String localFiles;

    public SystemLogUpload(StackSpace stack, String dir, String log) throws UnknownHostException, IOException, LoginException {
        super(stack);
        localDir = dir;
        localFiles = log;
    }

	/**********************************************************
	 * This is the method that does the upload via Batch.
     * <BR>
     * @return none
	 **********************************************************/
	@Override
	public void uploadFile()
	{
    	int i = 0;

		// Create the first of the lines in batch file,
    	// At least one (standalone) to be uploaded.
       	if (Clib.strLength(localFiles) > 0) {
       		// Reached only when localFiles has a length above zero; otherwise nothing is pushed
       		// and nothing is uploaded.
       		File fileObj = new File(localDir+"/"+localFiles);
        	stackSpace.addSimpleData(new SimpleData("Wh","standalone"));
			stackSpace.addSimpleData(new SimpleData("Wl","N"));

			// The remote name takes the FA entry as a suffix when the stack holds one. Example:
			// localFiles LIB1 with FA value 003 gives LIB1/standlog.003.
			if (stackSpace.finddata("FA") != null)
	        	stackSpace.addSimpleData(new SimpleData("WN",localFiles+"/standlog."+stackSpace.finddata("FA").getData()));
			else
	        	stackSpace.addSimpleData(new SimpleData("WN",localFiles+"/standlog"));

	        stackSpace.addSimpleData(new SimpleData("Wf",fileObj.getPath()));
	        // Size in bytes as File.length reports it, so a missing file gives 0.
	        stackSpace.addSimpleData(new SimpleData("Wy",Long.toString(fileObj.length())));
	        stackSpace.addSimpleData(new SimpleData("Fw","Y"));
	        super.uploadFile();
	        i++;
        }
	}
}
