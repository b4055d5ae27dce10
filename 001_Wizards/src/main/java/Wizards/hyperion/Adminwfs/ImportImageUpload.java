/*
 * Uploads several files from one local directory in order, for ImportImage's image-plus-index
 * import, over the connection the superclass sets up.
 */
package Wizards.hyperion.Adminwfs;

import com.velsanix.platform.communication.ArchiveMultipleFileUpload;
import com.velsanix.platform.communication.LoginException;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

public class ImportImageUpload extends ArchiveMultipleFileUpload {
	
	public ImportImageUpload(StackSpace stackSpace, String destinationHost, int destination_port, String ckn, String[] fileArray)
		throws UnknownHostException, IOException, LoginException{
		super(stackSpace, destinationHost, destination_port, ckn, fileArray);
	}
	
	public void startMultipleUpload(){
		
		// Each file is uploaded with Wf set to localDir/name; after the first, its Ck and Cq are
		// copied to Ckk and Cqq, which ImportImage restores when the transfer ends.
		for (int i=0; i<localFiles.length; i++){			
			File file = new File(localDir +"/"+localFiles[i]);
			stackSpace.addSimpleData(new SimpleData("Wf", file.getPath()));
			uploadFile();
			if (i==0){
				stackSpace.addSimpleData(new SimpleData("Ckk", stackSpace.finddata("Ck").getData()));
				stackSpace.addSimpleData(new SimpleData("Cqq", stackSpace.finddata("Cq").getData()));
			}
		}
	}
}
