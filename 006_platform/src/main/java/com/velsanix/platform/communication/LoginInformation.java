/*
 * Holds, in static fields shared across the process, the user, alternate id, pin, server address
 * and port, and station name. The values stay null, and the port -1, until the setters run.
 * FileTransfer reads the address and port from here when it connects.
 */
package com.velsanix.platform.communication;

public class LoginInformation
{
	private static String userID = null;
	private static String altID = null;
	private static String pin = null;
    private static String address = null;
	private static int port = -1;
	private static String station = null;
	
	public static void setLoginInformation(String id, String id2, String pass)
    {
    	userID = id;
    	altID = id2;
	    pin = pass;
    }

	public static void setServerInformation(String anAddress, int aPort)
	{
	    address = anAddress;
		port = aPort;
	}

	public static void setStationName(String stationName)
	{
		station = stationName;
	}
	
	public static int getPort()
	{
	    return port;
	}

	public static String getAddress()
	{
	    return address;
	}

	public static String getUserID()
	{
	    return userID;
	}

	public static String getAltID()
	{
	    return altID;
	}
	
	public static String getPin()
	{
	    return pin;
	}

	public static String getStation()
	{
	    return station;
	}
}
