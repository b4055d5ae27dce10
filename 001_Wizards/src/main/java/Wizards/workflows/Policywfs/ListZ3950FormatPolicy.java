/*
 * Format-policy list for type "Z3950", with a single folder numbered 1.
 */
package Wizards.workflows.Policywfs;

public class ListZ3950FormatPolicy extends ListFormatPolicy
{
	public ListZ3950FormatPolicy()
	{
		super( "Z3950" );
	}

	protected void addFolders()
	{
		addFolder( 1, "$<z3950_format>" );
	}
}
