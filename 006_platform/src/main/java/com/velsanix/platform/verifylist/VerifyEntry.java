package com.velsanix.platform.verifylist;

/**
 * This class contains the setting information
 * In general the only special case within this class is handling INCLUDE_HEADER vs INCLUDE_NO_HEADER
 **/
public class VerifyEntry
{
	private int type;
	private String response;

	/**
	 * INCLUDE_HEADER makes the stored response parse with its header; any other type parses
	 * without one.
	 */
	public static final int INCLUDE_HEADER = 1;
	public static final int INCLUDE_NO_HEADER = 2;

	public VerifyEntry(int type, String response)
	{
		this.type = type;
		this.response = response;
	}

	public int getType()
	{
		return type;
	}

	public String getResponse()
	{
		return response;
	}

	/**
	 * Converts the setting to raw format
	 *
	 * @return The raw format
	 **/
	public String toString()
	{
		// Each field ends in '|', so a saved line reads key|type|response|.
		return type + "|" + response + "|";
	}
}
