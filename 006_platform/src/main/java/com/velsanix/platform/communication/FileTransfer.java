/*
 * Base for file-transfer threads: it owns one socket connection and a progress counter that
 * another thread can poll. The stack-space constructor connects to the address in LoginInformation
 * and logs in according to the server's login type, closing the socket if that fails. The other
 * constructor connects with the default encoding and does not log in. Subclasses do their work in
 * run and finish with halt.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;

import java.io.IOException;
import java.net.UnknownHostException;

public abstract class FileTransfer extends Thread
{
	protected int counter = 0;
	/**
	 * Starts at 1 so getCounter does not divide by zero before a size is known.
	 */
	protected int filesize = 1;
	protected StackSpace stackSpace;
	protected Communication comm;
	
	protected static final int BUFFER_SIZE = 8192;
	public static final int HEADER_LENGTH = 10;

	public FileTransfer(StackSpace stackSpace) throws UnknownHostException, IOException, LoginException
	{
		int loginType;
		comm = new Communication(LoginInformation.getAddress(),
		        					LoginInformation.getPort(),
									StationPreference.getEncodingRule());
		boolean loggedIn = false;
		try
		{
		// Passing null means no user is sent and nothing from the answer is stored; login type 4
		// skips login entirely.
		loginType = comm.loginType(null);
		switch (loginType)
		{
			case 1:
			case 2:
			case 3:
			case 5:
				comm.login(WorkstationSettings.getUserID(), WorkstationSettings.getPin(),
							WorkstationSettings.getAltID(), StationPreference.getStationName());
		    	break;
		    case 6:
				comm.login(WorkstationSettings.getLDAPUserID(), WorkstationSettings.getPin(),
							WorkstationSettings.getAltID(), StationPreference.getStationName());
		    	break;
		}
		loggedIn = true;
		}
		finally
		{
			// The flag is set only after login succeeds, so any exception, LoginException
			// included, closes the socket before it propagates.
			if (!loggedIn)
			{
				try
				{
					comm.close();
				}
				catch(IOException exception)
				{
				}
			}
		}
		this.stackSpace = stackSpace;
	}

	public FileTransfer(StackSpace stackSpace, String address, int port) throws UnknownHostException, IOException
	{
       	comm = new Communication(address, port);
		this.stackSpace = stackSpace;
	}
	/**
	 * Percent done; for example, counter 4096 against filesize 8192 gives 50. Both accessors are
	 * synchronized because the transfer thread writes the counter while other threads read it.
	 */
	public synchronized int getCounter()
	{
		return (int)(counter*100.0/filesize);
	}
	public synchronized void setCounter(int count)
	{
		counter = count;
	}
    /**
     * Shutting the socket down unblocks a read or write that interrupting the thread alone would
     * leave waiting.
     */
    public void interrupt()
    {
        super.interrupt();

    	try
        {
            if (comm != null)
            {
                comm.shutdownInput();
				comm.shutdownOutput();
            }
        }
        catch(IOException exception)
        {
        }
    }
    
	/**
	 * After halt, comm and stackSpace are both null, so halt must be the last call made on this
	 * object.
	 */
	public void halt()
	{               
		Command command = new Command(stackSpace,"HF","FFFEFc");
		comm.send(command);
		
		try
		{
			comm.close();
		}
		catch(IOException exception)
		{
		}

		comm = null;
		stackSpace = null;
	}
}
