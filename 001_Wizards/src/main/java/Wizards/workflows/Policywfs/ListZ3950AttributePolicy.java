/*
 * Lists "ZATT" policies in one folder and opens ModifyZ3950AttributePolicy, writable for modify
 * and read-only for display.
 */
package Wizards.workflows.Policywfs;

public class ListZ3950AttributePolicy extends ListPolicies
{

	public static final int Z3950_ATTRIBUTE_ID = 1;

	public ListZ3950AttributePolicy()
	{
		super( "ZATT" );
	}

	protected void addFolders()
	{
		addFolder( Z3950_ATTRIBUTE_ID, "$<z3950_attributes:c>" );
	}

	protected void modify()
	{
		call( new ModifyZ3950AttributePolicy(true) );
	}

	protected void display()
	{
		call( new ModifyZ3950AttributePolicy(false) );
	}
}
