/*
 * Sets up the inherited policy list for type FLIB with a single folder. Both modify and display
 * open ModifyFundLibraryAuthorizationPolicy, passing true for modify and false for display.
 */
package Wizards.workflows.Policywfs;

/**
 * ListFundLibraryAuthorizationPolicy
 */
public class ListFundLibraryAuthorizationPolicy
	extends ListPolicies
{
	public static final int FUND_LIBRARY_AUTHORIZATION_ID = 1;

	public ListFundLibraryAuthorizationPolicy()
	{
		super("FLIB");
	}

	protected void addFolders()
	{
		addFolder(FUND_LIBRARY_AUTHORIZATION_ID, "$<fund_library_authorization:c>");
	}

	protected void modify()
	{
		call(new ModifyFundLibraryAuthorizationPolicy(true));
	}

	protected void display()
	{
		call(new ModifyFundLibraryAuthorizationPolicy(false));
	}
}
