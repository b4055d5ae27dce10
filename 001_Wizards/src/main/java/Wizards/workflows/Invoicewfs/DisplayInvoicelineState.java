/*
 * Displays an invoice line: passes its arguments unchanged to CommonInvoicelineState and sets only
 * the screen title, using the translated display_invoiceline text.
 */
package Wizards.workflows.Invoicewfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.translation.Translation;

/**
 *  displays an invoiceline
 *
 */
public class DisplayInvoicelineState extends CommonInvoicelineState
{
	public DisplayInvoicelineState(DataList dl, boolean fromInvoice)
	{
		super(dl, fromInvoice);
		screenTitle = new StringBuffer(Translation.translate("$<display_invoiceline> "));
	}
}
