/*
 * Keeps a static table of VerifyEntry objects keyed by string, filled from the Configure
 * verifylist file that getPolicyListByFile reads offline. readEntry takes each line's key, integer
 * type and response, and saveVerifyList writes the pairs back.
 */
package com.velsanix.platform.verifylist;

import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This is used to read/write verify list to a name called "verifylist" in configure.
 */
public class VerifyListFile extends FileManipulation {

	private static Hashtable verifylist = null;

	private VerifyListFile()
	{
		super("Configure", "verifylist");
		// The file is read only while no table exists. clearVerifyEntry drops the table, so the
		// next loadVerifyList reads the file again.
		if (verifylist == null)
		{
			verifylist = new Hashtable();
			super.readFile();
		}
	}

	public static void loadVerifyList()
	{
		new VerifyListFile();
	}

	public static VerifyEntry retrievePolicy(String key)
	{
		if (verifylist != null)
			return (VerifyEntry)verifylist.get(key);
		else
			return null;
	}

	protected void writeEntry(BufferedWriter writer) throws IOException
	{
		saveVerifyList(writer);
	}

	public static void saveVerifyList(BufferedWriter writer) throws IOException
	{
		if (verifylist !=null)
		{
			Enumeration keys = verifylist.keys();
			String key;
			while (keys.hasMoreElements())
			{
				key = (String)keys.nextElement();
				// VerifyEntry.toString supplies type|response|, so key K, type 1 and response R
				// give the line K|1|R|.
				writer.write(key + "|" + verifylist.get(key));
				writer.newLine();
			}
		}
	}
	protected void readEntry(String line) throws Exception
	{
		String key;
		int type;
		String response;
		ScanToken scan = new ScanToken(line);

		key = scan.getString();
		type = scan.getInteger();
		response = scan.getString();
		VerifyListFile.addVerifyEntry(key, new VerifyEntry(type, response));
	}

	/**
	 * An entry with an existing key replaces the earlier one.
	 */
	public static void addVerifyEntry(String key, VerifyEntry value)
	{
		if (verifylist == null)
			verifylist = new Hashtable();
		verifylist.put(key, value);
	}

	public static void clearVerifyEntry()
	{
		if (verifylist != null)
			verifylist = null;
	}
}
