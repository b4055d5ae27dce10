/*
 * Lists policies of type "VGR3" through the description-list base, with a single folder whose id
 * is VENDOR_GROUP3_ID.
 */
package Wizards.workflows.Policywfs;

public class ListVendorGroup3Policy extends ListDescriptionPolicy
{
	public static final int VENDOR_GROUP3_ID = 1;

	public ListVendorGroup3Policy()
	{
		super( "VGR3" );
	}

	protected void addFolders()
	{
		addFolder( VENDOR_GROUP3_ID, "$<group_3>" );
	}
}
