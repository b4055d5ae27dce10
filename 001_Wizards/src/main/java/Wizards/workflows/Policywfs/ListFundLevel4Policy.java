/*
 * Sets up the inherited description list for policy type FLV4, adding one folder with id 1.
 */
package Wizards.workflows.Policywfs;

public class ListFundLevel4Policy
	extends ListDescriptionPolicy
{
	// Define folders
	public static final int FUND_LEVEL4_ID = 1;

	public ListFundLevel4Policy()
	{
		super("FLV4");
	}

	protected void addFolders()
	{
		addFolder(FUND_LEVEL4_ID, "$<P458:c>");
	}
}
