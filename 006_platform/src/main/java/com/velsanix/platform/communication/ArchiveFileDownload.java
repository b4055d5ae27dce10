package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

/**
 * Retrieve an item from the archival repository and store it in specified directory on
 * the client workstation.
 *
 */

public class ArchiveFileDownload extends ArchiveFileTransfer
{	
	/**
	 * Constructor, requires the parent data stack plus the host
	 * name to connect to and the port number to communicate with
	 * @param theStack The parent's StackSpace
	 * @param theHost Name of host to connect to
	 * @param thePort Port number of the host to connect to
	 */
	public ArchiveFileDownload(StackSpace theStack, String theHost, int thePort) throws
		UnknownHostException, IOException {
		super(theStack,theHost,thePort);
			
	}

	/**
	 * Downloads the item from the archive repository
	 */
	public void run() {
		byte[] aBuffer = new byte[8192];
		FileOutputStream out = null;
		Request aRequest = new Request();
		aRequest.addCommand("sS");
		aRequest.node(stackSpace,"UO");
		aRequest.node(stackSpace,"FW");
		aRequest.node(stackSpace,"Ck");
		aRequest.node(stackSpace,"Hk");
		aRequest.node(stackSpace,"Hl");
		
		aRequest.finishRequest(false);
		comm.send(aRequest); 
		
		try {
			// This reads the reply up to endOfTransaction. The file bytes then follow on the same
			// connection and are read by comm.read() below.
			Response aResponse = new Response(comm.receiveUntil(endOfTransaction),false);
			aResponse.parse(stackSpace,aRequest); 
			if (!aResponse.errorResponse()) {
				
				SimpleData pathName = stackSpace.finddata("Wf");
				SimpleData fileSize = stackSpace.finddata("Cl");
				SimpleData saveName = stackSpace.finddata("Ck");
				// Cl holds the size as a decimal string; it is parsed as a Long and narrowed to
				// int.
				filesize = new java.lang.Long(fileSize.getData()).intValue();
				SimpleData saveType = stackSpace.finddata("Cr");
				String aFileName = saveName.getData()+"."+saveType.getData();
				// Ck and Cr come from the server reply. The joined name must hold no path
				// separator and must not be "." or "..", so the file stays inside the Wf
				// directory.
				if (!isPlainFileName(aFileName)) {
					throw new IOException("Invalid file name: " + aFileName);
				}
				out = new FileOutputStream(pathName.getData()+ "/" + aFileName,false);

				int total = 0; // total bytes read
				// A zero size leaves an empty file and reads nothing.
				if (filesize > 0) {
					while (total < filesize)
					{
						int len = comm.read(aBuffer,0,8192);
						if (len < 0) {
							throw new IOException("Connection closed before end of file");
						}
						out.write(aBuffer,0,len);
						total = total + len;
						setCounter(total);
					}
				}
			}
		} catch (CommunicationException e1) {
			// Every failure sets the counter to filesize, the same value the read loop ends on.
			setCounter(filesize);
			Subroutine.printException(e1); // Display in debug mode
		} catch (InterruptedIOException e2) {
			setCounter(filesize);
			Subroutine.printException(e2); // Display in debug mode
		} catch (IOException e3) {
			setCounter(filesize);
			Subroutine.printException(e3); // Display in debug mode
		} catch (Exception e4) {
			setCounter(filesize);
			Subroutine.printException(e4); // Display in debug mode
		}
		// This runs after every outcome, since all exceptions are caught above.
		closeFile(out);
		
		halt(); // close and reset fields
	}
	
	/**
	 * Tests whether a name denotes a single file inside its directory
	 * @param aName The file name
	 * @return true if the name has no directory part
	 */
	private static boolean isPlainFileName(String aName) {
		// "report.PDF" passes, while "../x.PDF" and "a\b" fail.
		return aName.indexOf('/') < 0 && aName.indexOf('\\') < 0
			&& !aName.equals(".") && !aName.equals("..");
	}

	/**
	 * Closes the file being written
	 * @param theFile The FileOutputStream to close
	 */
	private static void closeFile(FileOutputStream theFile) {
		try {
			if (theFile!=null) {theFile.close(); theFile = null;}
		} catch(IOException e) {
			
		}
	}
}
