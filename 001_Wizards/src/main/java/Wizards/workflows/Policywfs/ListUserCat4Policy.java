/*
 * Lists policies of type "CAT4" through the description-list base, with a single folder whose id
 * is USER_CAT4_ID.
 */
package Wizards.workflows.Policywfs;

public class ListUserCat4Policy extends ListDescriptionPolicy
{
	public static final int USER_CAT4_ID = 1;

	public ListUserCat4Policy()
	{
		super( "CAT4" );
	}

	protected void addFolders()
	{
		addFolder( USER_CAT4_ID, "$<user_cat_4:c>" );
	}
}
