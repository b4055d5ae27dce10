/*
 * Builds the body of a hold receipt from a comma-separated field list plus optional free text, on
 * top of ReceiptPrintImpl, which takes the header and footer. populateBody runs in the constructor
 * and can be called again, since it replaces vBody each time.
 */
package Wizards.workflows.Circwfs;

import Wizards.shared.ReceiptPrintImpl;

import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ScanToken;

import java.util.Vector;

public class HoldSlip extends ReceiptPrintImpl
{
	protected String receiptFields   = null;
	protected String freeText        = null;

	public HoldSlip (StackSpace s, String header, String footer, String fields, String freeText)
	{
		super(s, header, footer);
		receiptFields = fields;
		this.freeText = freeText;
		populateBody();
	}

	public void populateBody ()
	{
		vBody = new Vector();

		if (freeText != null)
			addToVector(vBody, null, freeText);

		addReceiptFields(receiptFields, ",", vBody);
	}
	
	/**
	 * Returns true as soon as the field list names USERADDRENTRYEMAIL; a null list gives false.
	 */
	public boolean requestUserInformation ()
	{
		boolean resultFound = false;
		
		if (receiptFields != null)	
		{
			ScanToken fields = new ScanToken(receiptFields, ",");
			
			while ((!resultFound) && (fields.more()))
			{
				if (Clib.strEqual(fields.getString(), "USERADDRENTRYEMAIL"))
					resultFound = true;
			}
		}
		
		return resultFound;
	}
}
