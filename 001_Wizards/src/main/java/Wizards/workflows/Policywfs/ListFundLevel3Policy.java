/*
 * Sets up the inherited description list for policy type FLV3, adding one folder with id 1.
 */
package Wizards.workflows.Policywfs;

public class ListFundLevel3Policy
	extends ListDescriptionPolicy
{
	// Define folders
	public static final int FUND_LEVEL3_ID = 1;

	public ListFundLevel3Policy()
	{
		super("FLV3");
	}

	protected void addFolders()
	{
		addFolder(FUND_LEVEL3_ID, "$<P457:c>");
	}
}
