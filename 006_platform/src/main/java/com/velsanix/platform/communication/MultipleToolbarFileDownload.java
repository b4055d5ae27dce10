/*
 * Collects the names of toolbar files to download. getFileList reads either the custom or the
 * standard toolbar list. It wraps each toolbar's file name, with a .tb suffix, as a WN entry in
 * its own DataList, and adds the collected ListData to the shared stack space.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.ListData;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.ToolBarInfo;
import com.velsanix.platform.property.ToolBarListFile;

import java.io.IOException;
import java.net.UnknownHostException;

public class MultipleToolbarFileDownload
extends MultipleFileDownload
{
private boolean custom= false;

public MultipleToolbarFileDownload(StackSpace stackSpace, boolean flag)
throws UnknownHostException, IOException, LoginException
{
	super(stackSpace);

	custom= flag;
}

protected boolean getFileList()
{
	ListData	listData;
	DataList	list;
	ToolBarListFile toolFile;
	ToolBarInfo curTool;
	boolean found= false;

	if (custom)
		toolFile= new ToolBarListFile("Toolcust");
	else
		toolFile= new ToolBarListFile("Toolbar");

	listData= new ListData("lf", null);

	toolFile.initTool();
	curTool= toolFile.getNextTool();

	while (curTool != null)
	{
		list= new DataList(null);
		list.add(new SimpleData("WN", curTool.getFileName()+".tb"));
		listData.add(list);
		found= true;

		curTool= toolFile.getNextTool();
	}
	// Runs whether or not any toolbar was read; with none, nothing is added to the stack and false
	// is returned.
	toolFile.removeAll();

	if (found)
		stackSpace.addListData(listData);

	return found;
}

}
