/*
 * Wraps a connected TCP socket as a text channel in one charset, with both line access and raw
 * byte access, for the platform's request and reply exchanges. Text goes out through a buffered
 * writer that each string write flushes. Replies come in through a buffered reader or, for file
 * bodies, straight from the socket's byte streams. Most I/O errors are printed and turned into
 * false, null or -1, but read timeouts surface as InterruptedIOException so callers can tell a
 * slow server from a broken one. loginType is asked first, and its answer chooses which ids login
 * sends.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;

public class Communication extends Socket
{
	private BufferedReader theInputStream;
	private BufferedWriter theOutputStream;
	/**
	 * These initializers run after the superclass constructor has connected the socket, so both
	 * stream getters succeed; the reader and writer built below sit on these same raw streams.
	 */
	private OutputStream byteOutput = getOutputStream();
	private InputStream byteInput = getInputStream();
	
	public static final int BUFFER_SIZE = 8192;
	
	/**
	 * Single-byte charset used when no encoding is given, so each byte on the wire maps to exactly
	 * one char.
	 */
	public static final String DEFAULT_ENCODING = "ISO8859_1";
  
	public Communication(String host, int port) throws  UnknownHostException, IOException 
	{
		this(host, port, null);
	} 

	public Communication(String host, int port, String encodingRule) throws  UnknownHostException, IOException
	{
		super(host,port);
		
		String encoding = (encodingRule == null) ? DEFAULT_ENCODING : encodingRule;
		
		theInputStream = new BufferedReader(new InputStreamReader(byteInput, encoding));
		theOutputStream = new BufferedWriter(new OutputStreamWriter(byteOutput, encoding));
		// The timeout is applied only after both streams exist; a read that waits longer than it
		// throws SocketTimeoutException, which is an InterruptedIOException.
		setTimeout();		
	}

	public void setTimeout()
	{
	    try
		{
		    // A SocketException here is swallowed, leaving whatever timeout the socket already
		    // had.
		    setSoTimeout(StationPreference.getStationTimeout());
		}
		catch(SocketException exception)
		{
		}
		
	}

	public void setTimeout(int timeout)
	{
	    try
		{
		    setSoTimeout(timeout);
		}
		catch(SocketException exception)
		{
		}
		
	}
	
	/**
	 * Sends the request's text without a line terminator; send(Request) is the variant that adds
	 * one.
	 */
	public boolean write(Request request)
	{
		return write(request.toString());
	}
	
	public boolean writeln(String data)
	{
		try
		{
			theOutputStream.write(data);
			theOutputStream.newLine();
			theOutputStream.flush();
		}
		catch(IOException exception)
		{
			Subroutine.printException(exception);
			return false;
		}

		return true;
	}

	public boolean write(String data)
	{
		try
		{
			theOutputStream.write(data);
			theOutputStream.flush();
		}
		catch(IOException exception)
		{
			Subroutine.printException(exception);
			return false;
		}

		return true;
	}
	
	/**
	 * Writes raw bytes straight to the socket stream, bypassing the writer's charset and buffer,
	 * and does not flush; the file transfers use this for file bodies.
	 */
	public boolean write(byte[] data,int offset, int length) throws InterruptedIOException
    {
    	try
		{
			byteOutput.write(data,offset, length);
		}
		catch(IOException exception)
		{
			Subroutine.printException(exception);
			return false;
		}
	       
	    return true;
	}

	public boolean write(int ch)
    {
    	try
		{
			byteOutput.write(ch);
		}
		catch(IOException exception)
		{
			Subroutine.printException(exception);
			return false;
		}
	       
	    return true;
	}
	public void flush()
	{
		try
		{
			theOutputStream.flush();
		}
		catch(IOException exception)
		{
			Subroutine.printException(exception);
		}
	}

	public boolean send(String stringRequest)
	{
	    try
		{
			theOutputStream.write(stringRequest); 
			theOutputStream.newLine();
			theOutputStream.flush();
		}
	    catch (IOException exception)
		{
	    	Subroutine.printException(exception);
			return false;
		}

		return true;
	}
	
	public boolean send(Request aReq)
	{
		try
		{
			theOutputStream.write(aReq.toString());
			theOutputStream.newLine();
			theOutputStream.flush();
		}
		catch (IOException exception)
		{
		    Subroutine.printException(exception);
			return false;
		}

		return true;
	}

	/**
	 * Returns one reply line without its terminator, or null at end of stream or on a non-timeout
	 * error, so a null result must be treated as a failure.
	 */
	public String receive() throws InterruptedIOException
	{
		try
		{
			return theInputStream.readLine();
		}
		catch(InterruptedIOException exception)
		{
			Subroutine.printException(exception);
			throw exception;
		}
		catch(IOException exception)
		{
			Subroutine.printDebug("Error receiving data from socket ");
			Subroutine.printException(exception);
		}
		catch(Exception exception)
		{
			Subroutine.printException(exception);
		}

		return null;
	}

	/**
	 * Reads chars one at a time until the buffer ends with receiveData, and returns everything
	 * read including that terminator; with "OK" and incoming "abOK" it returns "abOK". The length
	 * test in the loop condition skips the comparison until at least size chars are buffered, so
	 * substring never gets a negative start. A null receiveData returns after exactly one char,
	 * and end of stream returns null and drops what was read.
	 */
	public String receiveUntil(String receiveData) throws InterruptedIOException
    {
    	StringBuffer buffer = new StringBuffer();
		int size = 0;
	    
	    try
		{
	        if (receiveData != null) size = receiveData.length();
	        
		    do
			{
			    int c = read();
			    if (c < 0) return null;
			    buffer.append((char)c);
			}
	        while((receiveData != null) && ((buffer.length() < size) || (! receiveData.equals(buffer.substring(buffer.length()-size)))));

		    return buffer.toString();
		}  
	    catch (InterruptedIOException exception)
		{
	        Subroutine.printException(exception);
		    throw exception;
		}    
	    catch (IOException exception)
		{
			Subroutine.printDebug("Error receiving data from socket ");
			Subroutine.printException(exception);
		}
	    
	    return null;
	}
 
	/**
	 * Reports only whether the reader can return a char without blocking; login and loginType use
	 * a false result as the end of a reply.
	 */
	public boolean ready()
	{
		try
		{
			return theInputStream.ready();
		}
		catch(IOException exception)
		{
			Subroutine.printException(exception);
		}
		
		return false;
	}
	
    public int read(byte[] data, int offset, int length) throws InterruptedIOException
    {
		try
		{
		    return byteInput.read(data, offset, length);
		}
		catch(InterruptedIOException exception)
		{
			Subroutine.printException(exception);
			throw exception;
		}
		catch(IOException exception)
		{
		    Subroutine.printException(exception);
		}
		
		return -1;

	}

	/**
	 * The argument is not used; it only selects this overload, which reads one raw byte from the
	 * socket stream rather than one decoded char.
	 */
	public int read(boolean dummy) throws InterruptedIOException
	{
	    try
		{
			return byteInput.read();
		}
		catch(InterruptedIOException exception)
		{
			Subroutine.printException(exception);
			throw exception;
		}
		catch(IOException exception)
		{
			Subroutine.printException(exception);
		}
		
		return -1;
	}

	/**
	 * Reads one decoded char through the reader; -1 stands for end of stream or a non-timeout
	 * error.
	 */
	public int read() throws InterruptedIOException
	{
		try
		{
			return theInputStream.read();
		}
		catch(InterruptedIOException exception)
		{
			Subroutine.printException(exception);
			throw exception;
		}
		catch(IOException exception)
		{
			Subroutine.printException(exception);
		}
		catch(Exception exception)
		{
			Subroutine.printException(exception);
		}

		return -1;
	}

	/**
	 * Sends the sign-on request and interprets the server's reply; it returns true on a reply
	 * starting with YES and throws LoginException for every other reply.
	 */
	public boolean login(String userId, String password, String profile, String clientId) throws LoginException, InterruptedIOException
	{
		Request request;
		boolean result = true;
		char[] chars = new char[100];
		boolean tag = true;
		int index = 0;
		char ch;
		String response;

		// login type 6 sends only the user and client ids
		if (WorkstationSettings.getLoginType() != 6)
		{
			if (clientId != null)
				request = new Request("^S"+userId+"|"+profile+"|"+password+"|"+clientId+"|",false);
			else 
				request = new Request("^S"+userId+"|"+profile+"|"+password+"||",false);
		}
		else
		{
			if (clientId != null)
				request = new Request("^S"+userId+"|"+clientId+"|",false);
			else 
				request = new Request("^S"+userId+"||",false);
		}
	
		request.finishRequest();
		send(request);
	       
	    for(ch = (char)read(); ch != '^' && ch != (char)-1;ch = (char)read());
		if (ch != '^')
        {
	        chars[index++] = ch;
        }
		
		// Collects the reply body up to the next '^' or until no more input is ready; the body has
		// to fit in the 100-char array.
		tag = ready();
		while (tag)
        {
	        ch = (char)read();
	        if (ch != '^')
	        {
	        	chars[index++] = ch;
				tag = ready();
	        }
	        else 
	        	tag = false;
        }

		// Drains whatever else is immediately available so it is not taken as the start of the
		// next reply.
		tag = ready();
		while (tag)
        {
			ch = (char)read();
			tag = ready();
        }

		response = new String(chars);
		response = response.trim();
		// With login type 6, the text after YES replaces the stored user ID; for example, "YESabc"
		// stores "abc".
		if(response.startsWith("YES"))
        {
			if (WorkstationSettings.getLoginType() == 6)
			{
				WorkstationSettings.setUserID(response.substring(3));
			}
        }
		else if(response.equals("$(3869)"))
        {
	       	throw (new LoginException(LoginException.TOO_MANY_LOGIN));
        }
		else if(response.equals("$[login_incorrect]"))
        {
			throw (new LoginException(LoginException.LOGIN_INCORRECT));
        }
		else if(response.equals("Client/Server version does not match"))
        {
			throw(new LoginException(LoginException.CLIENT_SERVER_MISMATCH));
        }
		else if(response.equals("$[invalid_user:u]"))
		{    
			throw (new LoginException(LoginException.INVALID_USER));
		}
		else if (response.indexOf("$[invalid_password_") >= 0)
		{
			// A reply such as "$[invalid_password_12]" throws a LoginException carrying 12, the
			// number between the last '_' and ']'. Without a ']' after it, everything after the
			// last '_' is used.
			int index2 = response.lastIndexOf('_');
			int index3 = response.indexOf(']');
			if (index2 > 0)
			{
				if (index3 > index2)
					throw (new LoginException(Ulib.atoi(response.substring(index2+1,index3))));
				else 
					throw (new LoginException(Ulib.atoi(response.substring(index2+1))));
			}
			else 
				throw (new LoginException(LoginException.LOGIN_INCORRECT));
		}
		else if(response.length() == 0)
		{
			// An empty reply counts as bad credentials, while any unrecognized text counts as a
			// communication failure.
			throw (new LoginException(LoginException.LOGIN_INCORRECT));
		}
		else 
		{
			throw (new LoginException(LoginException.FAILED_COMMUNICATION));
		}
	    
		return result;
	}

	/**
	 * Asks the server which login scheme applies and returns it as 1 to 6. When a user is given,
	 * it is sent in the request, and only then is extra text after the digit stored.
	 */
	public int loginType(String user) throws LoginException, InterruptedIOException
    {
    	int responseCode = 1;
		Request request;
		SimpleData userId = null; 
		if (user != null) 
			userId = new SimpleData("FD",user);
		
		request = new Request();
		request.addCommand("zB");
		if (userId != null)
			request.node(userId);
		request.node(new SimpleData("Fy","Y"));
		request.finishRequest();
	    Integer type = new Integer(0);		
		send(request);
		// The first line of the answer is read and discarded; the type comes from the text after
		// it, up to the next '^'.
		receive();

		boolean tag = true;
		char ch;
       	StringBuffer buffer = new StringBuffer();

		ch = (char)read();
	    if (ch != '^')
        {
	        buffer.append(ch);
        }

		tag = ready();
		while (tag)
        {
	        ch = (char)read();
	        if (ch != '^')
	        {
				buffer.append(ch);
				tag = ready();
	        }
	        else 
	        	tag = false;
        }

		String sResponseType = buffer.toString().trim();
		
		if((sResponseType == null)||(sResponseType.length() <= 0))
		{
			throw (new LoginException(LoginException.FAILED_COMMUNICATION));
		}
		else
		{
		    try
			{
	            // Only the first char is the type. "3abc" yields 3 and, with a user given, stores
	            // "abc" as the user ID, while "6abc" passes "abc" to the station preferences
	            // instead. A non-digit first char raises NumberFormatException, which is reported
	            // as FAILED_COMMUNICATION.
	            type = new Integer(sResponseType.substring(0,1));
			    responseCode = type.intValue();
				if((responseCode < 1) || (responseCode > 6))
				{
					throw (new LoginException(LoginException.INCORRECT_LOGINTYPE)); 
				}
				
				if(sResponseType.length() > 1)
				{
					if (user != null)
					{
						if (responseCode != 6)
						    WorkstationSettings.setUserID(sResponseType.substring(1));
						else
						    StationPreference.setLSAPHostInformation(sResponseType.substring(1));
					}
				}
			}
			catch(NumberFormatException exception)
			{
	        	throw (new LoginException(LoginException.FAILED_COMMUNICATION));
			}
		}
	    
        return type.intValue();		
	}

	/**
	 * Rebuilds the reader and writer over the same raw streams with the new charset, then calls
	 * Response.checkDecompose. Chars the old reader had already buffered are not carried over, so
	 * a switch loses nothing only between replies.
	 */
	public void setEncoding(String encodingRule) throws IOException
	{
		String encoding = encodingRule != null ? encodingRule : DEFAULT_ENCODING;
		
		theInputStream = new BufferedReader(new InputStreamReader(byteInput, encoding));
		theOutputStream = new BufferedWriter(new OutputStreamWriter(byteOutput, encoding));
		
		Response.checkDecompose();
	}
}
