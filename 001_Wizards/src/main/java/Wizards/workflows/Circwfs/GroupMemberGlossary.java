/*
 * startGlossary passes the DataList it receives straight to a new GroupMemberGlossaryScreen and
 * draws it; the glossary holds no fields or state of its own.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.GroupMemberGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

//////////////////////////////////////////////////////////////////////////////
//
//  This table glossary shows the group member list
//
//////////////////////////////////////////////////////////////////////////////

public class GroupMemberGlossary extends TableGlossaryObject
{
	public GroupMemberGlossary ()
	{
	}

	protected void startGlossary (DataList listResults)
	{
		drawScreen(new GroupMemberGlossaryScreen(listResults));

	}
}
