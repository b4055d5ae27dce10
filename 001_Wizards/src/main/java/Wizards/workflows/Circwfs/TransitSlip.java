/*
 * Builds a transit slip receipt: the constructor hands the header and footer to the shared receipt
 * base, then fills the body at once.
 */
package Wizards.workflows.Circwfs;

import Wizards.shared.ReceiptPrintImpl;

import com.velsanix.platform.dataspace.StackSpace;

import java.util.Vector;

public class TransitSlip extends ReceiptPrintImpl  {
	
	private String receiptFields = null;
	private String freeText = null;

	public TransitSlip(StackSpace gStack, String header, String footer, String receiptFields, String freeText) {
		super(gStack, header, footer);
		this.receiptFields = receiptFields;
		this.freeText = freeText;
		populateBody();
	}
	
	

	public void populateBody()
	{
		// The body is rebuilt from scratch on each call. Free text, when not null, comes first,
		// followed by the receipt fields split on commas.
		vBody = new Vector();
		
		//create body lines
		if (freeText != null)
		{
			addToVector(vBody, null, freeText);
		}
		
		addReceiptFields(receiptFields, ",", vBody);
	}
}
