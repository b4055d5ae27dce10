/*
 * Lists policies of type "CAT5" through the description-list base, with a single folder whose id
 * is USER_CAT5_ID.
 */
package Wizards.workflows.Policywfs;

public class ListUserCat5Policy extends ListDescriptionPolicy
{

	public static final int USER_CAT5_ID = 1;

	public ListUserCat5Policy()
	{
		super( "CAT5" );
	}

	protected void addFolders()
	{
		addFolder( USER_CAT5_ID, "$<user_cat_5:c>" );
	}
}
