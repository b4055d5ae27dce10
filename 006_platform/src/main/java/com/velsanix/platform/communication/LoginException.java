/*
 * Signals a failed login with a code that is either one of these constants or a number parsed from
 * the server's reply; toString wraps the code, e.g. LOGIN_INCORRECT gives "$(980)".
 */
package com.velsanix.platform.communication;

public class LoginException extends Exception
{
	private int exception;
	
	public static final int INCORRECT_LOGINTYPE = 979;
	public static final int LOGIN_INCORRECT = 980;
	public static final int FAILED_COMMUNICATION = 984;
	public static final int TOO_MANY_LOGIN = 982;
	public static final int INVALID_USER = 983;
	public static final int CLIENT_SERVER_MISMATCH = 981;
	
	public LoginException(int exceptionCode)
	{
		exception=exceptionCode;
	}
	
	public int getValue()
	{
	    return exception;
	}

	public String toString()
	{
		return "$("+exception+")";
	}
}
