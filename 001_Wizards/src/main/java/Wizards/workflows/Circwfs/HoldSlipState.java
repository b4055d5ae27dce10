package Wizards.workflows.Circwfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

/**
 * @desc Prints a hold pickup slip.
 */
public class HoldSlipState extends StateObject
{
	protected String  propHeader;
	protected String  propFooter;
	protected String  propFields;
	protected String  propFreeText;
	/**
	 * Subclasses can set this to false to skip the date free text.
	 */
	protected boolean readFreeText = true;
	
	public HoldSlipState (String header, String footer, String fields)
	{
		super();
		propHeader = header;
		propFooter = footer;
		propFields = fields;
	}
	
	protected void handleUserAction (ActionObject o)
	{ }

	protected void startState ()
	{
		// Free text is read only when the allow flag is exactly "Y"; otherwise propFreeText keeps
		// its earlier value.
		if ((readFreeText)
		&& (Clib.strEqual(this.getProperty("PROP_HOLD_RECEIPT_ALLOW_DATE_FREE_TEXT"), "Y")))
			this.propFreeText = this.getProperty("PROP_HOLD_RECEIPT_DATE_FREE_TEXT");
		
		HoldSlip holdSlip = createHoldSlip();
		if (holdSlip != null)
		{
			if (holdSlip.requestUserInformation())
			{
				// UO must be set before the command is sent, because the lookup uses it.
				setSimpleData("UO", getSimpleData("HL")); // user ID from the hold's user ID
				deleteSimpleData("Uk");
				deleteSimpleData("UC");
				deleteSimpleData("UA");

				//
				// Reset all destination flags so we only read the ones for the receipt
				//
				setSimpleData("DK", "Y");
				setSimpleData("DD", "N");
				setSimpleData("de", "N");
				setSimpleData("DF", "N");
				setSimpleData("DG", "N");
				setSimpleData("Dn", "N");
				setSimpleData("Dz", "N");
				setSimpleData("d6", "N");
				setSimpleData("d7", "N");

				//
				// If the call is successful then set the PatronInfoAvailable flag and populate the body
				//
				if (sendCommand("eR") == 0)
				{
					holdSlip.setPatronInfoAvailable(true);
					holdSlip.populateBody();
				}
			}

			holdSlip.print();
		}

		// Runs whether or not a slip was created or printed.
		close();
	}

	/**
	 * Subclasses can override this to supply another slip. Returning null skips printing, but the
	 * state still closes.
	 */
	protected HoldSlip createHoldSlip()
	{
		return new HoldSlip(stack, propHeader, propFooter, propFields, propFreeText);
	}
}
