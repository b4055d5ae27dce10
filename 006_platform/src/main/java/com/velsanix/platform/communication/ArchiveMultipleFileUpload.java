package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.StackSpace;

import java.io.IOException;
import java.net.UnknownHostException;

/**
 * Upload a list of files from the client workstation to the enterprise archive server.
 *
 */

public abstract class ArchiveMultipleFileUpload extends ArchiveFileUpload{
	/** Directory where the files to be uploaded are located */
	protected String localDir;
	/** Files to be uploaded as a list of strings */
	protected String[] localFiles;

	/**
	 * Constructor, requires the parent data stack plus the host
	 * name to connect to and the port number to communicate with
	 * @param theStack The parent's StackSpace
	 * @param theHost Name of host to connect to
	 * @param thePort Port number of the host to connect to
	 * @param theDir Directory in which files to upload are located
	 * @param theFiles List of file names to upload
	 */
	public ArchiveMultipleFileUpload(StackSpace theStack, String theHost, int thePort,
		String theDir, String[] theFiles) throws UnknownHostException, IOException,
		LoginException {
		// This only stores the directory and names; nothing is sent until run() calls
		// startMultipleUpload().
		super(theStack,theHost,thePort);
		localDir = theDir; localFiles = theFiles;
	}

	/**
	 * Each implementation will have its own method for uploading.
	 */
	public abstract void startMultipleUpload();

	/**
	 * Performs the upload and stops
	 */
	public void run() {
		// Subclasses do the transfers here. halt() runs only after startMultipleUpload() returns,
		// and it clears comm and stackSpace.
		startMultipleUpload();
		halt(); // close and reset fields
	}
}
