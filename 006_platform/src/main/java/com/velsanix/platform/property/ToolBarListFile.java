/*
 * Keeps the toolbar entries of one toolbar directory, read from and written back to its
 * "toolbarlist" file as lines of display name, file name and check macro separated by '|'. Each
 * instance holds its own ordered list with a cursor for iteration. The static table is shared by
 * all instances and maps file names to the entry most recently read. When the same file name is
 * read from several directories, the type bits are merged. So the order in which lists for
 * different directories are constructed decides which entry the table holds.
 */
package com.velsanix.platform.property;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.FileManipulation;
import com.velsanix.platform.subroutine.ScanToken;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;

public class ToolBarListFile extends FileManipulation
{
	/**
	 * Shared by every instance. It is created by the first constructor call and emptied only by
	 * clearToolbarTable().
	 */
	private static Hashtable table = null;

	private ArrayList toolList = null;

	private int currentIndex;
	private int type = 0;

	public ToolBarListFile(String toolDir)
	{
		super(true, toolDir, "toolbarlist");

		if ( table == null )
			table = new Hashtable();
		toolList = new ArrayList();
		currentIndex = 0;

		// "Toolbar" gives the delivery flag (1) and "Toolcust" the custom flag (2). Any other
		// directory name gives the local flag (4).
		if ( toolDir.equals("Toolbar") )
			type = ToolBarInfo.TOOLBAR_FILE_DELIV;
		else if ( toolDir.equals("Toolcust") )
			type = ToolBarInfo.TOOLBAR_FILE_CUSTOM;
		else
			type = ToolBarInfo.TOOLBAR_FILE_LOCAL;

		readFile();
	}

	@Override
	protected void writeEntry(BufferedWriter buf) throws IOException
	{
		for ( int i = 0; i < toolList.size(); i++ )
		{
			buf.write(((ToolBarInfo)toolList.get(i)).toString());
			buf.newLine();
		}
	}

	@Override
	protected void readEntry(String line) throws Exception
	{
		ToolBarInfo info = readTool(line);
		if ( info != null )
		{
			toolList.add(info);

			// merge the types of a toolbar already listed under the same file name
			ToolBarInfo tmpInfo = (ToolBarInfo)table.get(info.getFileName());
			if ( tmpInfo != null )
				info.addType(tmpInfo.getType());
			table.put(info.getFileName(), info);
		}
	}

	private ToolBarInfo readTool(String toolString) throws Exception
	{
		ToolBarInfo info = null;
		ScanToken scanToken = new ScanToken(toolString, "|");

		String displayName = scanToken.getString();
		String fileName = scanToken.getString();
		// Lines without both a display name and a file name produce no entry. The check macro is
		// the optional third field.
		if ( Clib.strLength(displayName) > 0 && Clib.strLength(fileName) > 0 )
		{
			info = new ToolBarInfo();
			info.setDisplayName(displayName);
			info.setFileName(fileName);
			String checkMacro = scanToken.getString();
			info.setCheckMacro(checkMacro);
			info.setType(type);
		}
		return info;
	}

	public int size()
	{
		return toolList.size();
	}

	public void initTool()
	{
		currentIndex = 0;
	}

	public ToolBarInfo getNextTool()
	{
		// Past the end this returns null but still advances the cursor. Call initTool() to iterate
		// again.
		ToolBarInfo info = null;

		if ( currentIndex < toolList.size() )
		{
			info = (ToolBarInfo)toolList.get(currentIndex);
		}
		currentIndex++;

		return info;
	}

	public int getToolIndex(String tbFileName)
	{
		boolean found = false;
		ToolBarInfo workInfo = null;
		int index = 0;
		while ( !found && index < toolList.size() )
		{
			workInfo = (ToolBarInfo)toolList.get(index);
			if ( tbFileName.equals(workInfo.getFileName()) )
			{
				found = true;
			}
			else
			{
				index++;
			}
		}
		int retIndex = -1;
		if ( found )
			retIndex = index;
		return retIndex;
	}

	public ToolBarInfo findTool(String tbFileName)
	{
		ToolBarInfo info = null;
		boolean found = false;
		// Linear scan by file name without suffix, returning the first match.
		for ( int index = 0; !found && index < toolList.size(); index++ )
		{
			info = (ToolBarInfo)toolList.get(index);
			if ( tbFileName.equals(info.getFileName()) )
			{
				found = true;
			}
		}

		if ( !found )
			info = null;
		return info;
	}

	public void remove(String tbFileName)
	{
		ToolBarInfo info = findTool(tbFileName);
		if ( info != null )
		{
			toolList.remove(info);
			// Also drops the shared table entry for that file name, even if it was registered by
			// another instance.
			table.remove(info.getFileName());
		}
	}

	public void save()
	{
		writeFile();
	}

	public void addToolBarFile(String dispName, String checkFile, String chkMacro)
	{
		// Strips from the first ".tb" onward. For example, "edit.tb" becomes "edit". A name
		// starting with ".tb" is kept as is because the index is then 0.
		int extIndex = checkFile.indexOf(ToolBarInfo.TOOLBAR_SUFFIX);
		if ( extIndex > 0 )
			checkFile = checkFile.substring(0, extIndex);
		ToolBarInfo info = findTool(checkFile);

		if ( info == null )
		{
			// A new entry starts with type 0 and is appended at the end of the list.
			info = new ToolBarInfo();
			info.setFileName(checkFile);
			toolList.add(info);
		}

		info.setDisplayName(dispName);
		// A null macro leaves an existing entry's macro unchanged, because the setter ignores
		// null.
		info.setCheckMacro(chkMacro);
	}

	public void addToolBarFile(String dispName, String checkFile)
	{
		addToolBarFile(dispName, checkFile, null);
	}

	public void removeAll()
	{
		// Clears only this list. The shared table keeps its entries.
		if ( toolList != null )
			toolList.clear();
	}

	public static Hashtable getToolbarTable()
	{
		return table;
	}

	public static void clearToolbarTable()
	{
		if ( table != null )
			table.clear();
	}
}
