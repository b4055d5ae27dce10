/*
 * Lists "X12T" policies in one folder and opens ModifyX12TaxPolicy, writable for modify and
 * read-only for display.
 */
package Wizards.workflows.Policywfs;

public class ListX12TaxPolicy extends ListPolicies
{

	public static final int X12_TAX_ID = 1;

	public ListX12TaxPolicy()
	{
		super( "X12T" );
	}

	protected void addFolders()
	{
		addFolder( X12_TAX_ID, "$<x12_library_tax:c>" );
	}

	protected void modify()
	{
		call( new ModifyX12TaxPolicy(true) );
	}

	protected void display()
	{
		call( new ModifyX12TaxPolicy(false) );
	}
}
