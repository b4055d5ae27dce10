/*
 * Lists policies of type "VGR2" through the description-list base, with a single folder whose id
 * is VENDOR_GROUP2_ID.
 */
package Wizards.workflows.Policywfs;

public class ListVendorGroup2Policy extends ListDescriptionPolicy
{
	public static final int VENDOR_GROUP2_ID = 1;

	public ListVendorGroup2Policy()
	{
		super( "VGR2" );
	}

	protected void addFolders()
	{
		addFolder( VENDOR_GROUP2_ID, "$<group_2>" );
	}
}
