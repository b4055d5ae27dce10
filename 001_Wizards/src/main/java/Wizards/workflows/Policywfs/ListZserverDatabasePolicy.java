/*
 * Lists "ZDBN" policies in one folder and opens ModifyZserverDatabasePolicy, writable for modify
 * and read-only for display.
 */
package Wizards.workflows.Policywfs;

public class ListZserverDatabasePolicy extends ListPolicies
{

	public static final int ZSERVER_DATABASE_ID = 1;

	public ListZserverDatabasePolicy()
	{
		super( "ZDBN" );
	}

	protected void addFolders()
	{
		addFolder( ZSERVER_DATABASE_ID, "$<server>" );
	}
	
	protected void modify()
	{
		call( new ModifyZserverDatabasePolicy(true) );
	}

	protected void display()
	{
		call( new ModifyZserverDatabasePolicy(false) );
	}
}
