/*
 * Carries a numeric code for a protocol-level failure and turns it into a message key or a message
 * number. The code is fixed at construction. toString returns the key for known codes and null
 * otherwise. getMessagesNumber maps codes to numbers, several of them shared, and falls back to
 * the number used for RESPONSE_NOT_RECEIVED.
 */
package com.velsanix.platform.communication;

public class CommunicationException extends Exception
{
	private int exception;

	public static final int INVALID_SEQ_NUMBER = 1;
	public static final int INVALID_RESPONSE_CODE = 2;
	public static final int ERROR_RESPONSE = 3;
	public static final int INVALID_RESPONSE = 4;
	public static final int PROTOCOL_ERROR = 5;
	public static final int INVALID_LENGTH = 6;
	public static final int DATA_OVERFLOW = 7;
	public static final int INVALID_DATACODE = 8;
	public static final int CANCELLED_RESPONSE = 9;
	public static final int RESPONSE_NOT_RECEIVED = 10;
	public static final int RESPONSE_TRUNCATED = 11;

	public CommunicationException(int exceptionCode)
	{
		exception=exceptionCode;
	}

	/**
	 * Unlike Throwable's default, this returns only the message key, e.g. "$<protocol_error>" for
	 * code 5, and null for any code outside 1 to 11.
	 */
	public String toString()
	{
		switch (exception)
		{
			case INVALID_SEQ_NUMBER:
				return "$<invalid_sequence_number>";
			case INVALID_RESPONSE_CODE:
				return "$<invalid_response_code>";
			case INVALID_RESPONSE:
				return "$<invalid_response>";
			case ERROR_RESPONSE:
				return "$<error_response>";
			case PROTOCOL_ERROR:
				return "$<protocol_error>";
			case INVALID_LENGTH:
				return "$<invalid_length>";
			case INVALID_DATACODE:
				return "$<invalid_datacode>";
			case CANCELLED_RESPONSE:
				return "$<cancelled_response>";
			case DATA_OVERFLOW:
				return "$<data_overflow>";
		    case RESPONSE_NOT_RECEIVED:
		        return "$<response_not_received>";
		    case RESPONSE_TRUNCATED:
		        return "$<response_truncated>";
			default:
				return null;
		}
	}
	
	/**
	 * INVALID_RESPONSE_CODE and INVALID_RESPONSE share one number, as do INVALID_LENGTH and
	 * RESPONSE_TRUNCATED; an unknown code keeps the initial value.
	 */
	public int getMessagesNumber()
	{
	    int errorNumber = 9260;
		switch (exception)
		{
			case INVALID_SEQ_NUMBER:
			    errorNumber = 9327;
			    break;
			case INVALID_RESPONSE_CODE:
			case INVALID_RESPONSE:
			    errorNumber = 9326;
			    break;
			case ERROR_RESPONSE:
			    errorNumber = 9323;
			    break;
			case PROTOCOL_ERROR:
			    errorNumber = 9328;
			    break;
			case INVALID_LENGTH:
			case RESPONSE_TRUNCATED:
			    errorNumber = 9325;
			    break;
			case INVALID_DATACODE:
			    errorNumber = 9324;
			    break;
			case CANCELLED_RESPONSE:
			    errorNumber = 9321;
			    break;
			case DATA_OVERFLOW:
			    errorNumber = 9322;
			    break;
		    case RESPONSE_NOT_RECEIVED:
		        errorNumber = 9260;
		        break;
		}
		
		return errorNumber;
	}

	public int getException()
	{
	    return exception;
	}
}
