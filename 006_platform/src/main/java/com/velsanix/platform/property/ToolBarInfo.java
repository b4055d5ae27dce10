/*
 * Describes one toolbar: a display name that is translated on read, a file name kept without the
 * ".tb" suffix, an optional check macro and a bit set of where the toolbar file lives. The type
 * bits decide which directory getFilePath() resolves to. Instances sort by translated display
 * name. toString() gives the '|'-separated form used as a line of a toolbar list.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.FileLib;
import com.velsanix.platform.translation.Translation;

import java.io.File;

public class ToolBarInfo implements Comparable
{
	/**
	 * Each flag is a distinct power of two, so the flags combine with OR. For example, 1 | 4 = 5
	 * marks a toolbar as both delivered and local.
	 */
	public static final int TOOLBAR_FILE_DELIV = 1;
	public static final int TOOLBAR_FILE_CUSTOM = 2;
	public static final int TOOLBAR_FILE_LOCAL = 4;
	public static final int TOOLBAR_FILE_TEMP = 8;

	private String displayName;
	private String fileName;
	private String checkMacro;
	private int type = 0;
	
	public static final String TOOLBAR_SUFFIX = ".tb";
	
	public ToolBarInfo()
	{
		this(null, null, null);
	}

	public ToolBarInfo(String displayName, String fileName, String checkMacro)
	{
		this.displayName = displayName;
		// Only the constructor strips the suffix, so "edit.tb" is stored as "edit". The path
		// methods append the suffix again.
		if ( fileName != null && fileName.endsWith(TOOLBAR_SUFFIX) )
			this.fileName = fileName.substring(0, fileName.length() - TOOLBAR_SUFFIX.length());
		else
			this.fileName = fileName;
		this.checkMacro = checkMacro;
	}

	public void setDisplayName(String value)
	{
		// Null or empty values are ignored and keep the previous value. Callers can pass an absent
		// field without clearing it.
		if ( value != null && value.length() > 0 )
			displayName = new String(value);
	}

	public String getDisplayName()
	{
		return Translation.translate(displayName);
	}

	public void setFileName(String value)
	{
		if ( value != null && value.length() > 0 )
			fileName = new String(value);
	}

	public String getFileName()
	{
		return fileName;
	}
	
	/**
	 * Returns null unless checkLocal is true and the file exists in "ToolLocal". It never falls
	 * back to another directory.
	 */
	public File getFilePath(boolean checkLocal)
	{
		String strFileName = getFileName();

		File fileToolbarPath = null;
		if ( checkLocal && FileLib.fileExists("ToolLocal", strFileName + TOOLBAR_SUFFIX) )
		{
			String strFile = FileLib.makePath("ToolLocal", strFileName + TOOLBAR_SUFFIX);
			fileToolbarPath = new File(strFile);
		}

		return fileToolbarPath;
	}

	public String getFilePath()
	{
		String strFileName = getFileName();

		String strFile;
		// The local bit is checked first, then the custom bit. A toolbar of type 6 (custom |
		// local) resolves to "ToolLocal". Type 0 or the delivery bit alone resolves to "Toolbar".
		if ( isLocalToolbar() )
			strFile = FileLib.makePath("ToolLocal", strFileName + TOOLBAR_SUFFIX);
		else if ( isCustomToolbar() )
			strFile = FileLib.makePath("Toolcust", strFileName + TOOLBAR_SUFFIX);
		else
			strFile = FileLib.makePath("Toolbar", strFileName + TOOLBAR_SUFFIX);

		return strFile;
	}

	public void setCheckMacro(String value)
	{
		if ( value != null && value.length() > 0 )
			checkMacro = new String(value);
	}

	public String getCheckMacro()
	{
		return checkMacro;
	}

	@Override
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		// Produces "name|file|macro|". When the file name or macro is null, its field is left
		// empty.
		buf.append(displayName + "|");
		if ( fileName != null )
			buf.append(fileName);
		buf.append("|");
		if ( checkMacro != null )
			buf.append(checkMacro);
		buf.append("|");
		return buf.toString();
	}

	@Override
	public Object clone()
	{
		// Starts with type 0, and only the three string fields are copied.
		ToolBarInfo info = new ToolBarInfo();
		if ( this.displayName != null )
			info.displayName = new String(displayName);
		if ( this.fileName != null )
			info.fileName = new String(fileName);
		if ( this.checkMacro != null )
			info.checkMacro = new String(checkMacro);
		return info;
	}

	public int compareTo(Object objToCompare)
	{
		// A non-ToolBarInfo argument compares as equal (0).
		int ret = 0;
		if ( objToCompare instanceof ToolBarInfo )
			ret = getDisplayName().compareTo(((ToolBarInfo)objToCompare).getDisplayName());
		return ret;
	}

	public boolean isDeliveryToolbar()
	{
		// True whenever the bit is set, even if other bits are also set.
		return (type & TOOLBAR_FILE_DELIV) == TOOLBAR_FILE_DELIV ? true : false;
	}

	public boolean isCustomToolbar()
	{
		return (type & TOOLBAR_FILE_CUSTOM) == TOOLBAR_FILE_CUSTOM ? true : false;
	}

	public boolean isLocalToolbar()
	{
		return (type & TOOLBAR_FILE_LOCAL) == TOOLBAR_FILE_LOCAL ? true : false;
	}

	/**
	 * Adds bits without clearing any, unlike setType(), which replaces all bits.
	 */
	public void addType(int _type)
	{
		type |= _type;
	}

	public int getType()
	{
		return type;
	}

	public void setType(int _type)
	{
		type = _type;
	}
}
