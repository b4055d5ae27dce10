/*
 * Uploads one local file, named by Wf in the stack space, over the logged-in transfer connection.
 * It records the file's length as Wy and sends a request built from stack-space values. After a
 * non-error reply, it streams the file's bytes raw on the socket while advancing the progress
 * counter. Failures move the counter to the file size so pollers see the transfer end, and run
 * then calls halt to close the session.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

public class FileUpload extends FileTransfer
{
	protected static int lineSeparatorLength = System.getProperty("line.separator").length();

	public FileUpload(StackSpace stack) throws UnknownHostException, IOException, LoginException
	{
		super(stack);
	}

	public void uploadFile()
	{
		SimpleData filedata;
		FileInputStream stream = null;
		BufferedReader reader = null;
		filedata = stackSpace.finddata("Wf");
        File file = new File(filedata.getData());

        // File.length returns 0 for a missing file, so the request then announces size 0;
        // narrowing to int means a length above Integer.MAX_VALUE does not fit.
        Long length = new Long(file.length());
        SimpleData size = new SimpleData("Wy",null);
        filesize = length.intValue();
        size.setData(length.toString());
        stackSpace.addSimpleData(size);
        
        Request request = new Request();
        request.addCommand("zU");
        request.node(stackSpace,"FF");
        request.node(stackSpace,"Wh");
        request.node(stackSpace,"WN");
        request.node(stackSpace,"Wl");
        request.node(stackSpace,"Wy");
        request.node(stackSpace,"Fw");
        request.finishRequest();
        
	    comm.send(request);
		try
		{
			String responseString = comm.receive();

			int i;
			// Chars before the first '^' are skipped before parsing. A reply without '^' throws
			// StringIndexOutOfBoundsException and a null reply throws NullPointerException, both
			// caught by the generic handler.
			for (i = 0; responseString.charAt(i) != '^'; i++);
			Response response = new Response(responseString.substring(i));
			response.parse(stackSpace,request);
			
			if (!response.errorResponse())
			{
				// The size is read back from the Wy entry after the reply has been parsed into the
				// stack space.
				filesize = (new Integer(size.getData())).intValue();
				byte[] buffer = new byte[BUFFER_SIZE];

				stream = new FileInputStream(filedata.getData());
               	int count = 0;
				int byteCount = 0;
				// Stops at filesize bytes or at end of file, whichever comes first; the body goes
				// out unframed, its length given only by Wy.
				while (byteCount < filesize)
				{
				    count = stream.read(buffer, 0, BUFFER_SIZE);
				    if (count < 0) break;
					comm.write(buffer,0,count);
					byteCount += count;
					setCounter(byteCount);
				}
			}
			else
			{
		        setCounter(1);
			}
		}
		catch (CommunicationException commException)
		{
		    setCounter(filesize);
		    Subroutine.printException(commException);
		}
		catch(InterruptedIOException interruptException)
		{
			setCounter(filesize);
			Subroutine.printException(interruptException);
		}
		catch (IOException exception)
		{
			setCounter(filesize);
			Subroutine.printException(exception);
		}
		catch(Exception exception)
		{
			setCounter(filesize);
		}
        
		// Flushes the text writer; the raw bytes above were written directly to the socket stream.
		comm.flush();
		
		try
		{
			if (reader != null) reader.close(); 
			if (stream != null) stream.close(); 
		}
		catch(IOException exception)
		{
		}
	}

	public void run()
    {
        uploadFile();
		halt();
    }
}
