/*
 * Variant of the order-line display helper whose addFolders adds a single invoices folder and
 * ignores the remapping flag, and whose title is the display_orderline_invoices token. Constructor
 * arguments go straight to OrderDisplayCycleSpecificHelperState.
 */
package Wizards.workflows.Invoicewfs;

import Wizards.workflows.Orderwfs.OrderDisplayCycleSpecificHelperState;

import com.velsanix.platform.dataspace.DataList;

public class DisplayOrderlineInvoicesHelperState extends 
	OrderDisplayCycleSpecificHelperState
{
	public DisplayOrderlineInvoicesHelperState(DataList dl, int function, 
		int subfunction)
	{
		super(dl, function, subfunction);
	}

	protected void addFolders(boolean remapping)
	{
		addFolder(4, "$<invoices:u>");
	}

	protected java.lang.String getScreenTitle()
	{
  		return "$<display_orderline_invoices:c>";
	}
}
