/*
 * Lists policies of type "VGR1" through the description-list base, with a single folder whose id
 * is VENDOR_GROUP1_ID.
 */
package Wizards.workflows.Policywfs;

public class ListVendorGroup1Policy extends ListDescriptionPolicy
{

	public static final int VENDOR_GROUP1_ID = 1;

	public ListVendorGroup1Policy()
	{
		super( "VGR1" );
	}

	protected void addFolders()
	{
		addFolder( VENDOR_GROUP1_ID, "$<group_1>" );
	}
}
