/*
 * Lists "USERLOOKUP" policies in one folder and opens ModifyUserLookupPolicy, writable for modify
 * and read-only for display. Removal is overridden to ask a yes/no question first.
 */
package Wizards.workflows.Policywfs;

import com.velsanix.platform.subroutine.Clib;

public class ListUserLookupPolicy extends ListPolicies
{
	public static final int USER_LOOKUP_ID = 1;

	public ListUserLookupPolicy()
	{
		super( "USERLOOKUP" );
	}

	protected void addFolders()
	{
		addFolder( USER_LOOKUP_ID, "$<user_search_fields:c>" );
	}

	protected void modify()
	{
		call( new ModifyUserLookupPolicy(true) );
	}

	protected void display()
	{
		call( new ModifyUserLookupPolicy(false) );
	}
	
	
	protected void confirmRemove()
	{
		if (Clib.strEqual(displayYesNoMessage(getWarningMessage()), "$<yes:u>"))
		{
			// Only a "$<yes:u>" answer reaches removePolicy; any other answer leaves the policy
			// untouched.
			if (removePolicy() == 0)
			{
				// After a successful remove the change is saved before the lock is released, and
				// the screen is redrawn only when refetching the list returns 0; on failure only
				// the lock is released.
				savePolicy();
				unlockPolicy();
				if (getPolicyList(type) == 0)
					refreshScreen();				
			}
			else
			{
				unlockPolicy();
				System.out.println("remove policy failed");
			}
				
		}
		
	}
}
