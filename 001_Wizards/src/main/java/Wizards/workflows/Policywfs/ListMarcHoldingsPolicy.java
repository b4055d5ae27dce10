/*
 * Format policy list for "HOLDING", with one folder whose title key is "$<marc_holdings:c>".
 */
package Wizards.workflows.Policywfs;

public class ListMarcHoldingsPolicy extends ListFormatPolicy
{
    public static final int FORMAT_ID = 1;

    public ListMarcHoldingsPolicy()
    {
        super("HOLDING");
    }

	protected void addFolders()
	{
		addFolder(FORMAT_ID,"$<marc_holdings:c>");
	}
	
}
