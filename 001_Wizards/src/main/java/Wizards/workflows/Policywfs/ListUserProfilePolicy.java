/*
 * Lists "UPRF" policies in a single folder and opens ModifyUserProfilePolicy, writable for modify
 * and read-only for display.
 */
package Wizards.workflows.Policywfs;

public class ListUserProfilePolicy extends ListPolicies
{
	public static final int USER_PROFILE_ID = 1;

	public ListUserProfilePolicy()
	{
		super( "UPRF" );
	}

	protected void addFolders()
	{
		addFolder( USER_PROFILE_ID, "$<P1218:c>" );
	}
	
	protected void modify()
	{
		call( new ModifyUserProfilePolicy(true) );
	}

	protected void display()
	{
		call( new ModifyUserProfilePolicy(false) );
	}
}
