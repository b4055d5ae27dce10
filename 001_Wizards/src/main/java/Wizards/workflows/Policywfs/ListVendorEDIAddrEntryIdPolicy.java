/*
 * Entry-id policy list for type "VENDOR_EDI"; all behaviour comes from ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListVendorEDIAddrEntryIdPolicy extends ListEntryIdPolicy
{
	public ListVendorEDIAddrEntryIdPolicy()
	{
		super( "VENDOR_EDI" );
	}
}
