/*
 * Builds a server request for a command looked up in the command file. It adds the entry's send
 * and response codes and its plain and edited stack datacodes. When a DataList is given, it also
 * adds that list's entry fields, then finishes the request. resetDatacodes later clears those same
 * codes in the stack and the list.
 */
package com.velsanix.platform.communication;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.NewCommandFile;
import com.velsanix.platform.property.NewCommandInfo;

public class NewCommand extends Request
{
public static final String _ALL= "_ALL";

private boolean created= true;
private NewCommandInfo info;

private StackSpace stack;
private String command;

public NewCommand(StackSpace stackSpace, String comm, DataList dataList)
{
	super();

	stack= stackSpace;
	command= comm;

	info= NewCommandFile.find(command);

	// An unknown command leaves the request unfinished and makes correctRequest return false.
	if (info == null)
		created= false;
	else
	{
		addCommand(info.getSendCommand());

		addResponse(info.getResponseCommand());

		nodes(stack, info.getDatacodes());
   		editedNodes(stack, info.getEditedDatacodes());

   		if (dataList != null)
   		{
   			String allDataCodes= info.getEntryCodes();
   			if (allDataCodes!= null)
   				entryNodes(dataList, allDataCodes);
   			
   			allDataCodes= info.getEntryEditedCodes();
   			if (allDataCodes != null)
   			{
   				// _ALL means every entry code the DataList holds is sent when edited.
   				if (allDataCodes.equals(_ALL))
		   			editedEntryNodes(dataList, dataList.getEntryCodes());
   				else
   					editedEntryNodes(dataList, allDataCodes);
   			}
   		}

		finishRequest();
	}
}

public boolean correctRequest()
{
	return created;
}

public String getCode()
{
	if (info != null)
		return info.getSendCommand();

	return "";
}

public void resetDatacodes(DataList dataList)
{
	if (info != null)
	{
		stack.resetDatacodes(info.getDatacodes());
		stack.resetDatacodes(info.getEditedDatacodes());

		if (dataList != null)
		{
			String editedCodes= info.getEntryEditedCodes();
			// Calling equals on the constant keeps a null edited-codes value from throwing; it
			// then stays null.
			if (_ALL.equals(editedCodes))
				editedCodes= dataList.getEntryCodes();

			stack.resetDatacodes(info.getEntryCodes());
			stack.resetDatacodes(editedCodes);

			dataList.resetDatacodes(info.getEntryCodes());
			dataList.resetDatacodes(editedCodes);
		}
	}
}
}
