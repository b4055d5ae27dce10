package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

/**
 * Upload a file from the client workstation to the enterprise archive server.
 *
 */

public class ArchiveFileUpload extends ArchiveFileTransfer{
	/**
	 * Constructor, requires the parent data stack plus the host
	 * name to connect to and the port number to communicate with
	 * @param theStack The parent's StackSpace
	 * @param theHost Name of host to connect to
	 * @param thePort Port number of the host to connect to
	 */
	public ArchiveFileUpload(StackSpace theStack, String theHost, int thePort) throws
		UnknownHostException, IOException {
		super(theStack,theHost,thePort);
			
	}
	/**
	 * Uploads the file to the archive server
	 */

	public void uploadFile() {
		byte[] aBuffer = new byte[8192];
		FileInputStream in = null;
		
		SimpleData pathName = stackSpace.finddata("Wf"); // Same path name as parameter
		File aFile = new File (pathName.getData());
		// File.length() is 0 for a missing file, which skips the transfer. The size is narrowed to
		// int.
		filesize = (int) aFile.length();
		String fileType = Subroutine.getFileSuffix(aFile.getName(),".");

		stackSpace.addSimpleData(new SimpleData("Ck","AUTO"));	// Ck = file name; AUTO means auto generate new name
		stackSpace.addSimpleData(new SimpleData("Cl",java.lang.Long.toString(filesize))); // Cl = file length
		stackSpace.addSimpleData(new SimpleData("Cr",fileType.toUpperCase())); // Cr = extension
		
		Request aRequest = new Request();
		aRequest.addCommand("sk");
		aRequest.node(stackSpace,"UO");
		aRequest.node(stackSpace,"FW");
		// Pass the file type
		aRequest.node(stackSpace,"Ck");	// file name
		aRequest.node(stackSpace,"Cl");	// file length 
		aRequest.node(stackSpace,"Cr");	// file name extension 
		aRequest.finishRequest(false);
						
		// This only sends the request. The reply is read after the file bytes, by receiveUntil().
		comm.write(aRequest); // write command
		
		/** Now write file to the server one buffer at a time */
		try {
			int total = 0; // total byte read
			// For an empty file, no bytes are sent and no reply is read.
			if (filesize > 0) {
				in = new FileInputStream(pathName.getData());

				while (total < filesize) {
					// The counter is set before each read, so it lags one chunk behind until the
					// final setCounter after the reply.
					setCounter(total);
					int len = in.read(aBuffer,0,8192);
					comm.write(aBuffer,0,len);
					total = total + len;
				}
				Response aResponse = new Response(comm.receiveUntil(endOfTransaction),false);
				aResponse.parse(stackSpace,aRequest);
				setCounter(total);
			}
		} catch (CommunicationException e1) {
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
		// The input is closed after every outcome; halt() in run() then closes the connection.
		try {
			if (in!=null) { in.close();}
		} catch(IOException e) {
			Subroutine.printException(e); // Display in debug mode
		}
	}
	
	/**
	 * Runs the uploadFile function and cleans up upon exit
	 */
	public void run(){
		uploadFile();
		halt(); // close and reset fields
	}
}
