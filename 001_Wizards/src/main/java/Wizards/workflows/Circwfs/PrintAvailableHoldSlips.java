/*
 * Prints a hold slip for each hold key it is given, on a separate thread, when a receipt printer
 * is enabled. startState reads the slip settings from the parent's associated wizard, starts the
 * thread, and closes the state. For each key, the thread loads the hold with command "fZ",
 * optionally fetches user details with "eR", and then fills in and prints the slip.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

import java.util.HashSet;
import java.util.Iterator;

/**
* Prints hold slip for each available hold.
*/

public class PrintAvailableHoldSlips extends StateObject
{
	// Constructor ...
	public PrintAvailableHoldSlips(HashSet sAvailableHolds)
	{
		this.sAvailableHolds = new HashSet();
		Iterator iter = sAvailableHolds.iterator();		// Copy the caller's set of hold keys.
		while (iter.hasNext())
			this.sAvailableHolds.add((String) iter.next());
	}
	//*** Protected Methods (PrintAvailableHoldSlips) ...

	///
	/**
	* This method is called to begin the persistent state.
	* The <code>stack</code> variable is properly initialized before this method is called.
	 */
	protected void startState()
	{
		String sMyDef = null;
		StateObject oParent = this.getParentState();
		if (oParent != null)
			sMyDef = oParent.getAssociatedWizard();
		// With no parent or an empty wizard name, nothing is printed and the state only closes.
		if (sMyDef != null && sMyDef.length() > 0)
		{
			propHeader = getProperty(sMyDef, "PROP_HOLD_RECEIPT_HEADER");
			propFooter = getProperty(sMyDef, "PROP_HOLD_RECEIPT_FOOTER");
			propFields = getProperty(sMyDef, "PROP_HOLD_RECEIPT_FIELDS");
			// Free text is read only when the allow flag is exactly "Y"; otherwise propFreeText
			// stays null when passed to HoldSlip.
			if (Clib.strEqual(getProperty("PROP_HOLD_RECEIPT_ALLOW_DATE_FREE_TEXT"), "Y"))
				propFreeText = getProperty("PROP_HOLD_RECEIPT_DATE_FREE_TEXT");
			new PrintThread(getContext()).start();
		}
		// The state closes without waiting for the print thread to finish.
		this.close();
	}

	protected void handleUserAction(ActionObject action)
	{
	}

	private HashSet sAvailableHolds = null;

	static final String[] holdDataCodes = {"IB", "IA", "I4", "NQ", "HL", "HM", "HG", "HK", "HE"};

	private HoldSlip holdSlip;
	private String propHeader = null;
	private String propFooter = null;
	private String propFields = null;
	private String allowIDLimiting = null;
	private String allowNameLimiting = null;
	private String maxId = null;
	private String maxName = null;
	private String propFreeText = null;
	/*
	* This class prints the hold slips on a separate thread.
	*/
	class PrintThread extends Thread
	{
		public PrintThread(String id)
		{
			super(id);
		}
		public void run()
		{
			if (sAvailableHolds != null && StationPreference.getReceiptPrinter())
			{
				holdSlip = new HoldSlip(stack, propHeader, propFooter, propFields, propFreeText);
				// requestUserInformation runs once before the loop, and its result decides for
				// every hold whether user details are fetched.
				boolean fGotNameInfo = holdSlip.requestUserInformation();
				Iterator holdIter = sAvailableHolds.iterator();
				while (holdIter.hasNext())
				{
					// Clearing the hold data codes first keeps values from the previous hold out
					// of this slip.
					deleteSimpleData(holdDataCodes);
					setSimpleData("NQ", (String)holdIter.next());
					int iRecover = sendCommand("fZ");
					// A result of 9265 is treated like success; any other nonzero result skips
					// that hold's slip.
					if (iRecover == 0 || iRecover == 9265)
					{
						if (fGotNameInfo)
						{
							removeList("LV");
							removeList("Lk");
							removeList("Ll");
							setSimpleData("UO", getSimpleData("HL"));
							deleteSimpleData("Uk");
							deleteSimpleData("UC");
							deleteSimpleData("UA");
							setSimpleData("DK", "Y");
							setSimpleData("DD", "N");
							setSimpleData("de", "N");
							setSimpleData("DF", "N");
							setSimpleData("DG", "N");
							setSimpleData("Dn", "N");
							setSimpleData("Dz", "N");
							setSimpleData("d6", "N");
							setSimpleData("d7", "N");
							// Patron info is marked available only when "eR" returns 0.
							int iError = sendCommand("eR");
							if (iError == 0)
								holdSlip.setPatronInfoAvailable(true);
						}
						holdSlip.populateBody();
						holdSlip.print();
					}
				}
			}
		}
	}
}
