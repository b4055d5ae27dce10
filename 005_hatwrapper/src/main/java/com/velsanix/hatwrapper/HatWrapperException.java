/*
 * Exception for this package that carries a numeric error code plus, depending on the constructor,
 * a server data space or a wrapped interrupted-I/O or communication exception; getMessage picks
 * the source of its text by switching on that code.
 */
package com.velsanix.hatwrapper;

import com.velsanix.platform.api.TransactionAPI;
import com.velsanix.platform.communication.CommunicationException;
import com.velsanix.platform.dataspace.DataSpace;
import com.velsanix.platform.translation.Translation;

import java.io.InterruptedIOException;

public class HatWrapperException extends Exception 
{
	public static final int UNKNOWN_ERROR_CODE = -1;
	public static final int COMMUNICATION_EXCEPTION_CODE = -2;
	public static final int INTERRUPTED_IO_EXCEPTION_CODE = -3;

	public static final int DATABASE_ERROR_CODE = 9;
	
	public static final int SORT_LIMIT_EXCEEDED_CODE = 689;

	
	private int errorCode = UNKNOWN_ERROR_CODE;
	private DataSpace dataSpace = null;
	private CommunicationException communicationException = null;
	private InterruptedIOException interruptedIOException = null;

	public HatWrapperException(final int aErrorCode)
	{
		// With only a code, the stored message is the fixed "Unknown error", which getMessage
		// still runs through error-string replacement and translation.
		super("Unknown error");
		errorCode = aErrorCode;

	}
	
	public HatWrapperException(final int aErrorCode, final String aMessage)
	{
		this(aErrorCode, aMessage, null);
	}
	
	public HatWrapperException(final int aErrorCode, final String aMessage, final DataSpace aDataSpace)
	{
		super(aMessage);
		errorCode = aErrorCode;
		dataSpace = aDataSpace;
	}

	public HatWrapperException(final InterruptedIOException aInterruptedIOException)
	{
		// No message is passed to the superclass here; getMessage returns the wrapped exception's
		// message instead, because the code is -3.
		errorCode = INTERRUPTED_IO_EXCEPTION_CODE;
		interruptedIOException = aInterruptedIOException;
	}
	
	public HatWrapperException(final CommunicationException aCommunicationException)
	{
		super(Translation.translate ("$(9260)"));
		// Code 9260 matches no switch case, so getMessage takes the default branch and translates
		// this stored text again.
		errorCode = 9260;
		communicationException = aCommunicationException;
	}
	
	public int getErrorCode()
	{
		return errorCode;	
	}
	
	public String getMessage()
	{
		String aMessage = "";
		switch (errorCode)
		{
			case INTERRUPTED_IO_EXCEPTION_CODE:
				aMessage = interruptedIOException.getMessage();
				break;	
			case COMMUNICATION_EXCEPTION_CODE:
				aMessage = communicationException.getMessage();
				break;
			default:
				aMessage = Translation.translate(TransactionAPI.replaceErrorString(super.getMessage()));
		}
		return aMessage;
	}
	
	public DataSpace getDataSpace()
	{
		return dataSpace;
	}
	
}
