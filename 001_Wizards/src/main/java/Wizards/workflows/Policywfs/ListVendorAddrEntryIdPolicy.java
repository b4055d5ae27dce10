/*
 * Entry-id policy list for type "VEND_ADDR"; all behaviour comes from ListEntryIdPolicy.
 */
package Wizards.workflows.Policywfs;

public class ListVendorAddrEntryIdPolicy extends ListEntryIdPolicy
{
	public ListVendorAddrEntryIdPolicy()
	{
		super( "VEND_ADDR" );
	}
}
