/*
 * Abstract base for uploads of several files: the constructor records a local directory and file
 * names, and run calls the subclass's startMultipleUpload, then halt.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.StackSpace;

import java.io.IOException;
import java.net.UnknownHostException;

public abstract class MultipleFileUpload
extends FileUpload
{
protected String[] localFiles;
protected String localDir;

public abstract void startMultipleUpload();

public MultipleFileUpload(StackSpace stackSpace, String dir, String[] filenames)
throws UnknownHostException, IOException, LoginException
{
	super(stackSpace);

	localDir = dir;
	localFiles = filenames;
}

public void run()
{

	startMultipleUpload();
	halt();

}

}
