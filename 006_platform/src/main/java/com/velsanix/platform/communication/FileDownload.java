/*
 * Downloads one server file to a local path over the connection its parent opened and logged in.
 * The server first answers a request built from stack-space values, and that answer names the
 * local path in Wf. The client then sends the file name behind a fixed-width length header, reads
 * back a header holding the file size, and streams the body to disk while updating the progress
 * counter. Exceptions leave the counter at the file size and add MN to the stack space, so a
 * watcher sees the transfer end along with an error marker.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Subroutine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.UnknownHostException;

public class FileDownload extends FileTransfer
{
	public FileDownload(StackSpace stackSpace) throws UnknownHostException, IOException, LoginException
	{
		super(stackSpace);
	}

	protected void downloadFile()
	{
		SimpleData filedata, filename;
		FileOutputStream stream = null;
		File file = null;
		byte[] data = new byte[BUFFER_SIZE];

		try
		{
		    String result = new String();
		    
		    Request request = new Request();
		    request.addCommand("zO");
		    request.node(stackSpace,"Wl");
		    request.node(stackSpace,"Wh");
		    request.node(stackSpace,"Ww");
		    request.node(stackSpace,"WN");
		    request.node(stackSpace,"Wx");
		    request.node(stackSpace,"YU");
		    request.node(stackSpace,"g1");
		    request.finishRequest();
		    
		    comm.send(request);
		    comm.flush();

		    // The reply is parsed into the stack space, which is where Wf and WN are read from
		    // below.
		    Response response = new Response(comm.receive());
		    response.parse(stackSpace,request);
		    
		    if (!response.errorResponse())
			{
		        filedata = stackSpace.finddata("Wf");

		        file = new File(filedata.getData());
		        
		        // Missing parent directories and the file itself are created before any data
		        // arrives; the FileOutputStream opened later truncates an existing file anyway.
		        if (! file.exists())
				{
		            File parentDirectory = file.getParentFile();
		            
		            if (parentDirectory != null && ! parentDirectory.exists())
		            {
		                parentDirectory.mkdirs();
		            }
		            
		            file.createNewFile();
				}

		        filename = stackSpace.finddata("WN");

		        // the file name is sent after its length as a fixed-width header
		        String length = Subroutine.formatNumber(filename.getData().length(),HEADER_LENGTH);
		        
		        comm.write(length);
		        
		        comm.write(filename.getData());
		        
		        comm.flush();

			    // Reads repeat until the whole size header is in. Anything past HEADER_LENGTH is
			    // already file data: a first read of 310 bytes gives the 10-byte header plus 300
			    // body bytes, which are written at once with the counter set to 300.
			    int bytes = 0;
			    while (bytes < HEADER_LENGTH)
			    {
			        int count = comm.read(data, bytes, BUFFER_SIZE - bytes);
			        if (count < 0) throw new IOException("Connection closed before the file header was received");
			        bytes += count;
			    }
				result = new String(data, 0, HEADER_LENGTH);
				// A header that is not a decimal number raises NumberFormatException, which the
				// generic catch below handles.
				filesize = new Integer(result).intValue();
			    int byteCount = bytes - HEADER_LENGTH;

		    	stream = new FileOutputStream((filedata.getData()));

		    	if (filesize > 0)
				{
		        	stackSpace.finddata("Wl");

				    if (bytes > HEADER_LENGTH)
					{
			            stream.write(data, HEADER_LENGTH, byteCount);
					    setCounter(byteCount);
					}
				    
					while (byteCount < filesize)
					{
						bytes = comm.read(data, 0, BUFFER_SIZE);
					    stream.write(data, 0, bytes);
						byteCount += bytes;
					    setCounter(byteCount);
					}

					comm.flush();
				}
		    	else
				{
				    // An empty file gets filesize and counter 1, so getCounter reports 100 rather
				    // than dividing by a zero size.
				    filesize = 1;
				    setCounter(1);
				}
			}
		    else
			{
		        // An error response still moves the counter to 1, which against the initial
		        // filesize of 1 reads as 100, so the transfer is seen as finished.
		        setCounter(1);
			}
		}
		catch (CommunicationException commException)
		{
		    // The counter still reaches the end, which callers wait for; MN tells them that the
		    // file was not received whole.
		    setCounter(filesize);
		    stackSpace.addSimpleData(new SimpleData("MN", "1089"));
		    Subroutine.printException(commException);
		}
		catch (InterruptedIOException interruptException)
		{
		    setCounter(filesize);
		    stackSpace.addSimpleData(new SimpleData("MN", "1089"));
		    Subroutine.printException(interruptException);
		}
		catch (IOException exception)
		{
		    if (file != null)
			{
		        Subroutine.printDebug("Failed to create file: "+file);
			}
		    
		    setCounter(filesize);
		    stackSpace.addSimpleData(new SimpleData("MN", "1089"));
		    Subroutine.printException(exception);
		}
		catch(Exception exception)
		{
		    setCounter(filesize);
		    stackSpace.addSimpleData(new SimpleData("MN", "1089"));
		    Subroutine.printException(exception);
		}

		try
		{
			if (stream != null) stream.close();
		}
		catch(IOException exception)
		{
		}
	}

	/**
	 * Runs on the transfer thread: one download, then halt, which ends the server session and
	 * closes the socket.
	 */
	public void run()
	{
		downloadFile();
		halt();
	}
}
