/*
 * Runs a single-screen state that sends the value entered in p0, together with p1 and p2, to the
 * "barcodeverify" script. On start, p2 is filled from the ACT_BARC policy through "gp". The TPF
 * screen button replaces p2 with a comma-joined list from a BARC policy lookup through "gq", and
 * that list is cached in m_PolicyBarcodeFormats. The Verify button builds list "lb" and sends
 * "go", and only if that succeeds does it run the script with "ec".
 */
package Wizards.workflows.Sysutilwfs;

import Screens.workflows.Sysutilwfs.BarcodeVerifyScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.StateObject;

public class BarcodeVerifyState extends StateObject
{
	private static final String BARCODE_VERIFY_SCRIPT_NAME = "barcodeverify";
	private static final String POLICY_ACT_BARC = "ACT_BARC";
	private static final String POLICY_BARC = "BARC";

	/**
	 * Built on the first TPF button press and reused after that. Null means not yet fetched or the
	 * lookup failed; empty means the lookup found nothing.
	 */
	private String m_PolicyBarcodeFormats = null;

	protected void startState()
	{
		// get list of active barcode types from the policy.
		getBarcodePolicyList();

		// Clears any earlier entry in p0 and puts the cursor there before the screen is drawn.
		deleteSimpleData("p0");
		focusSimpleDataField("p0");

		addButtons();
		drawScreen(new BarcodeVerifyScreen(), true);
	}

	protected void addButtons()
	{
		addNextStep(10003, "$<verify:u>");
		addNextStep(10009, "$<nsbutton_close:u>");
		setDefaultButton(10003);
		setDismissButton(10009);
	}

	/**
	 * p2 is always overwritten: with "ue" after a successful "gp", or with an empty string after
	 * the error message is shown.
	 */
	protected void getBarcodePolicyList()
	{
		StringBuffer barcodes = new StringBuffer();

		setSimpleData("WQ", "BARL");
		setSimpleData("WP", POLICY_ACT_BARC);

		int retval = sendCommand("gp");
		if (retval != 0)
		{
			displayExceptionMessage(retval);
		}
		else
		{
			barcodes.append(getSimpleData("ue"));
		}

		setSimpleData("p2", barcodes.toString());
	}

	protected void populatePolicyBarcodeFormatList()
	{
		// A failed lookup leaves the field null, so the next TPF press sends "gq" again; an empty
		// result is cached as "" and is not fetched again.
		if (m_PolicyBarcodeFormats == null)
		{
			StringBuffer barcodes = new StringBuffer();
			DataList itemlist;

			setSimpleData("WQ", POLICY_BARC);
			clearSimpleData("Wb");

			int retval = sendCommand("gq");
			if (retval == 0)
			{
				for (int i = 0; i < getListSize("Lp"); i++)
				{
					itemlist = getListEntry("Lp", i);

					// Commas go only between values, so entries "A", "B" and "C" give "A,B,C".
					if (barcodes.length() > 0)
					{
						barcodes.append(",");
					}
					barcodes.append(getEntryData(itemlist, "uc"));
				}
				m_PolicyBarcodeFormats = barcodes.toString();
			}
			else
			{
				displayExceptionMessage(retval);
			}
		}
	}

	private void getBarcodeFormats()
	{
		DataList newlist;

		// The list is removed and created again, so entries from an earlier press are not sent
		// again.
		removeList("lb");
		createList("lb");

		setSimpleData("oa", "");
		setSimpleData("ob", BARCODE_VERIFY_SCRIPT_NAME);
		setSimpleData("o6", "Y");
		newlist = createListEntry("lb", FIRST);
		setEntryData(newlist, "ox", BARCODE_VERIFY_SCRIPT_NAME);
		setEntryData(newlist, "p0", getSimpleData("p0"));
		setEntryData(newlist, "p1", getSimpleData("p1"));
		setEntryData(newlist, "p2", getSimpleData("p2"));

		// The script runs through "ec" only when "go" returns 0; either failure shows its error
		// and stops.
		int retval = sendListCommand("go", "lb", true);
		if (retval != 0)
		{
			displayExceptionMessage(retval);
		}
		else
		{
			setSimpleData("dS", BARCODE_VERIFY_SCRIPT_NAME);
			if ((retval = sendCommand("ec")) != 0)
			{
				displayExceptionMessage(retval);
			}
		}
	}

	protected void handleUserAction(ActionObject actionObject)
	{
		switch (getActionType(actionObject))
		{
		case ActionObject.ACTION_NEXT_STEP_BUTTON:
			switch (getNextStepActionId(actionObject))
			{
			case 10003:
			{
				fetchScreenData();

				// Nothing is sent when p0 is empty after the screen is read. After each run the
				// cursor returns to p0.
				if (isSimpleDataPresent("p0"))
				{
					getBarcodeFormats();
					focusSimpleDataField("p0");
					refreshScreen();
				}
				break;
			}
			case 10009:
					close();
					break;
			default:
					break;
			}
			break;
			// Next-step and screen button actions go on to the screen button check below. Every other type returns here.
			case ActionObject.ACTION_SCREEN_BUTTON:
					break;
			default:
				return;
		}

		switch (getScreenButtonActionId(actionObject))
		{
		case 1:			// TPF button
			fetchScreenData();
			populatePolicyBarcodeFormatList();
			// If the lookup has never succeeded, p2 keeps its current value rather than being
			// blanked.
			if (m_PolicyBarcodeFormats != null)
			{
				setSimpleData("p2", m_PolicyBarcodeFormats);
			}
			refreshScreen();
			break;
		default:
			break;
		}
	}
}
