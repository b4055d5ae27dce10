/*
 * Uploads the workstation's system log files to the session and deletes each local copy once the
 * server reports it as present. run calls the public static uploadSystemLog, which can also be
 * called directly. Every upload finishes before any deletion is checked. The existence check adds
 * its request keys directly to the StackSpace it is given. An upload error is printed and ends the
 * work, so later files are neither uploaded nor deleted.
 */
package com.velsanix.workflows.workstation;

import com.velsanix.platform.communication.FileUpload;
import com.velsanix.platform.communication.LoginException;
import com.velsanix.platform.communication.Request;
import com.velsanix.platform.communication.Response;
import com.velsanix.platform.communication.Session;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.SystemLog;
import com.velsanix.platform.subroutine.SystemLogUpload;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

public class UploadFiles implements Runnable 
{
	private StackSpace stackSpace;

	public UploadFiles(StackSpace stackSpace) 
	{
		this.stackSpace = stackSpace;
		return;
	}

	/**
	 * The Upload Files Thread entry point.
	 */
	public void run() 
	{
		uploadSystemLog(stackSpace);
	}

	/**
	 * Upload system log to interface server
	 */
	public static void uploadSystemLog(StackSpace theStackSpace) 
	{
		// A null list from SystemLog means nothing is uploaded or deleted.
		String[] systemlog = SystemLog.getSystemLogFiles();
		String systemlogDir = SystemLog.getSystemLogDirectory();

		try 
		{
			if (systemlog != null) 
			{
				// upload
				for (int i = 0; i < systemlog.length; i++) 
				{
					// Each upload runs on this thread through run(), so the next file starts only
					// after the previous one returns.
					FileUpload log = new SystemLogUpload(theStackSpace, systemlogDir, systemlog[i]);
					log.run();
					log.interrupt();
				}
					
				// delete local files
				for (int i = 0; i < systemlog.length; i++) 
				{
					// Only files the server confirms are deleted; a failed check keeps the local
					// file for a later run.
					if (fileExistsOnServer(theStackSpace, systemlog[i]))
					{
						File f = new File(systemlogDir + "/" + systemlog[i]);
						if (f != null) f.delete();
					}
				}
			}
		} 
		catch (UnknownHostException uhe) 
		{
			Subroutine.printException( uhe );
		}
		catch (LoginException ioe) 
		{
			Subroutine.printException( ioe );
		} 
		catch (IOException ioe) 
		{
			Subroutine.printException( ioe );
		}
		return;
	}

	/**
	 * Check if file exists on the interface server
	 * @param filename log file name
	 */
	private static boolean fileExistsOnServer(StackSpace theStackSpace, String filename) 
	{
		SimpleData data = null;
		boolean exist = false;
		Response response = null;
		// This is the caller's StackSpace itself, not a new one, so the GQ, GX and WN entries
		// added below remain on it after the method returns.
		StackSpace localStackSpace = theStackSpace;
		localStackSpace.addSimpleData(new SimpleData("GQ", "standalone"));
		// GX is set empty before the request, and the answer is read back from GX afterwards.
		localStackSpace.addSimpleData(new SimpleData("GX", ""));
		if (localStackSpace.finddata("FA") != null) 
		{
			// For file "sys1.log" with FA "ws7", the name checked is "sys1.log/standlog.ws7";
			// without FA it is "sys1.log/standlog".
			localStackSpace.addSimpleData(new SimpleData("WN", filename + "/standlog." + localStackSpace.finddata("FA").getData()));
		} 
		else 
		{
			localStackSpace.addSimpleData(new SimpleData("WN", filename + "/standlog"));
		}
		Request request = new Request();
		request.addCommand("gI");
		request.node(localStackSpace, "GQ");
		request.node(localStackSpace, "WN");
		request.finishRequest();
		try 
		{
			// An error response, a missing GX or any exception counts as not present, so the file
			// is kept.
			response = Session.sendAndReceive(localStackSpace, request);
			if (response != null && !response.errorResponse()) 
			{
				data = localStackSpace.finddata("GX");
				if (data != null && (data.getData() != null)) 
				{
					if(Clib.strEqual(data.getData(), "Y")){
						exist = true;
					}
				}
			}
		} 
		catch (Exception e) 
		{
		}
		return exist;
	}
}
