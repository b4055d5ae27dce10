/*
 * Sets up the inherited description list for policy type FLV2, adding one folder with id 1.
 */
package Wizards.workflows.Policywfs;

public class ListFundLevel2Policy
	extends ListDescriptionPolicy
{
	// Define folders
	public static final int FUND_LEVEL2_ID = 1;

	public ListFundLevel2Policy()
	{
		super("FLV2");
	}

	protected void addFolders()
	{
		addFolder(FUND_LEVEL2_ID, "$<P456:c>");
	}
}
