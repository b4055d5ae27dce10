/*
 * Uploads the custom toolbar set: first the toolbarlist file, then each file the toolbar filter
 * accepts in the same base folder. The Wh, Wl and Fw values are pushed onto the stack space once.
 * Each file then pushes its remote name, local path and byte length before uploadFile runs.
 * counter and totalFile give a percentage for progress.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.builtin.component.ToolbarFileFilter;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.stamp.UpdateStamp;
import com.velsanix.platform.subroutine.FileLib;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

public class MultipleToolbarFileUpload
extends MultipleFileUpload
{
private int totalFile= 100;
private UpdateStamp stamp;

public MultipleToolbarFileUpload(StackSpace stackSpace, UpdateStamp updStamp)
throws UnknownHostException, IOException, LoginException
{
	super(stackSpace, null, null);

	stamp= updStamp;
}

public synchronized int getCounter()
{
	// Progress as a percentage of totalFile, which already counts the list file; with totalFile 5
	// and counter 3 this gives 60.
	return (int)((counter*100.)/totalFile);
}

public synchronized void setCounter(int count){}
public void startMultipleUpload()
{
	File[]	files;
	File		myFile;
	int		i;

	files= (new File(FileLib.makeBasePath("Toolcust"))).listFiles(new ToolbarFileFilter());
	// listFiles gives null when the folder cannot be read, so the loop then runs zero times and
	// only the list file is sent.
	if (files == null)
		files= new File[0];
	myFile= new File(FileLib.makeBasePath("Toolcust", "toolbarlist"));

	totalFile= files.length+1;

	stackSpace.addSimpleData(new SimpleData("Wh", stamp.getUpath()));
	stackSpace.addSimpleData(new SimpleData("Wl", "Y"));
	stackSpace.addSimpleData(new SimpleData("Fw", "N"));

	stackSpace.addSimpleData(new SimpleData("WN", stamp.getRemoteSubdirectory()+"/toolbarlist"));
	stackSpace.addSimpleData(new SimpleData("Wf", myFile.getPath()));
	stackSpace.addSimpleData(new SimpleData("Wy", Long.toString(myFile.length())));

	uploadFile();

	counter= 1;
	totalFile= files.length+1;

	counter= 1;
	for (i= 0; i< files.length; i++)
	{
	 if (files[i].exists())
	 {
	 stackSpace.addSimpleData(new SimpleData("WN", stamp.getRemoteSubdirectory()+"/"+files[i].getName()));
	 stackSpace.addSimpleData(new SimpleData("Wf", files[i].getPath()));
	 stackSpace.addSimpleData(new SimpleData("Wy", Long.toString(files[i].length())));

	uploadFile();

	try {Thread.sleep(2000L);} catch (Exception e){;}
	 }

	counter++;
	}

	counter= totalFile;
}

}
