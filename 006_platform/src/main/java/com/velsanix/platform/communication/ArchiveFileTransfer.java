package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.StackSpace;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Thread to retrieve or upload files to the archive
 *
 */
public abstract class ArchiveFileTransfer extends FileTransfer {
	/** End of transaction character sequence */
	public static String endOfTransaction = "^O";
	/**
	 * Constructor, requires the parent data stack plus the host
	 * name to connect to and the port number to communicate with
	 * @param theStack The parent's StackSpace
	 * @param theHost Name of host to connect to
	 * @param thePort Port number of the host to connect to
	 */
	public ArchiveFileTransfer(StackSpace theStack, String theHost, int thePort) throws
		UnknownHostException, IOException {
		super(theStack,theHost,thePort);
			
	}
	
	/**
	 * Closes the connection to the service
	 */
	public void halt() {
		// Close errors are ignored. comm and stackSpace are nulled afterwards, so halt() must be
		// the last call on this instance.
		try {
			comm.close();
		} catch (IOException e) {
			
		}
		comm = null;
		stackSpace = null;
	}
}
