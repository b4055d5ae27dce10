/*
 * Loads helper records from a read-only file, opened through the FileManipulation base with
 * "Configure" and "custom.helpers", into a static map keyed by each record's id.
 * loadCustomHelperList() builds a throwaway instance, and its constructor reads the file only
 * while the map is still null. readEntry() parses one line into a CustomHelperInfo. The static
 * getters read that shared map and return null until it has been loaded.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;
import com.velsanix.platform.subroutine.Ulib;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public class CustomHelperListFile extends FileManipulation 
{
	/**
	 * Shared by every instance and by the static getters; null means not yet loaded, and the keys
	 * are ids converted to text by Ulib.itoa.
	 */
	private static HashMap helperList = null;
	
	private CustomHelperListFile() 
	{
		super( false, "Configure", "custom.helpers" ) ;
		setReadOnlyFile(true);
		// This guard makes the file load only once per class load; a later loadCustomHelperList()
		// still builds an instance but reads nothing.
		if (helperList == null) 
		{
			helperList = new HashMap();
			readFile();
		}
	}
	
	public static void loadCustomHelperList() 
	{
		new CustomHelperListFile();
	}
	
	protected void readEntry( String line ) throws Exception 
	{
		CustomHelperInfo entry = new CustomHelperInfo();
		// Tokens must appear in this order: helper state, parent state, id, image, balloon help,
		// parent-dataspace flag.
		ScanToken st = new ScanToken( line );
		entry.setHelperState(st.getString());
		entry.setParentState(st.getString());
		entry.setID(st.getInteger());
		entry.setImage(st.getString());
		entry.setBalloonHelp(st.getString());
		entry.setUseParentDataspace(st.getBoolean());
		// A later line with the same id replaces the earlier record.
		helperList.put(Ulib.itoa(entry.getID()), entry);
	}
	
	/**
	 * Writes nothing; the constructor marks the file read-only.
	 */
	protected void writeEntry( BufferedWriter file ) throws IOException 
	{
	}

	public static CustomHelperInfo getHelperState(int id) 
	{
		CustomHelperInfo result = null;
		if( helperList!=null )
			result = (CustomHelperInfo)helperList.get(Ulib.itoa(id));
		return result;
	}
	
	/**
	 * Makes two passes over the map: the first counts records whose parent state matches by
	 * Clib.strEqual, and the second fills an array of exactly that size. Returns null, not an
	 * empty array, when nothing matches or the list is not loaded. The order follows HashMap
	 * iteration, not file order.
	 */
	public static CustomHelperInfo[] getHelperStates(String parentState) 
	{
		CustomHelperInfo[] result = null;
		if( helperList!=null ) {
			int count = 0;
			Collection list = helperList.values();
			Iterator iter = list.iterator();
			while( iter.hasNext() ) {
				CustomHelperInfo info = (CustomHelperInfo)iter.next();
				if( Clib.strEqual(info.getParentState(),parentState) ) {
					count++;
				}
			}
			if( count>0 ) {
				result = new CustomHelperInfo[count];
				iter = list.iterator();
				count = 0;
				while( iter.hasNext() ) {
					CustomHelperInfo info = (CustomHelperInfo)iter.next();
					if( Clib.strEqual(info.getParentState(),parentState) ) {
						result[count++] = info;
					}
				}
			}
		}
		return result;
	}

}
