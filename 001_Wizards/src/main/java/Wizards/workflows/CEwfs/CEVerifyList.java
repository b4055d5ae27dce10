/*
 * Builds a verify list for the type given at construction: each entry of list Lp returned by the
 * ZP command yields a plain option and a ~-prefixed option, and INVALID and EMPTY options always
 * close the list.
 */
package Wizards.workflows.CEwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.BuildVerifyList;

public class CEVerifyList extends BuildVerifyList
{
	private String type;
	
	public CEVerifyList(String s)
	{
		type = s;
	}
	
	public Object buildVerifyList()
	{
		StringBuffer list = new StringBuffer();

		setSimpleData("WQ", type);
		// If ZP returns non-zero, the list holds only the two closing options.
		if (sendCommand("ZP") == 0)
		{
			for (int i = 0; i < getListSize("Lp"); i++)
			{
				DataList entry = getListEntry("Lp",i);
				list.append("+").append(getEntryData(entry, "ud")).append(";").append(getEntryData(entry, "WP"));
				list.append("|+~").append(getEntryData(entry, "ud")).append(";~").append(getEntryData(entry, "WP"));
				list.append("|");
			}
		}

		list.append("+$<invalid:u>;INVALID");
		list.append("|+$<none:u>;EMPTY");
		return list.toString();
	}
}
