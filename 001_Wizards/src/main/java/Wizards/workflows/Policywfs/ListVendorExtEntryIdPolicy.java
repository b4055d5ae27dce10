/*
 * Entry-id policy list for type "VENDOR_EXT"; all behaviour comes from ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListVendorExtEntryIdPolicy extends ListEntryIdPolicy
{
	public ListVendorExtEntryIdPolicy()
	{
		super( "VENDOR_EXT" );
	}
}
