/*
 * Charges reserve items in two states. The first state validates UO as a patron barcode and checks
 * an optional CF date, then calls the list state. The list state accepts NQ item barcodes
 * repeatedly, appending each to the LT list and sending the Cx command. Cancel in the list state
 * returns to the patron state, while Cancel in the patron state closes the wizard.
 */
package Wizards.standalone.Reservewfs;

import Screens.standalone.Reservewfs.ChargeReserve;
import Screens.standalone.Reservewfs.ChargeReserveList;

import com.velsanix.platform.barcode.BarcodeEntry;
import com.velsanix.platform.barcode.BarcodeType;
import com.velsanix.platform.barcode.BarcodeValidation;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

public class ChargeReserveWizard extends BasicWizard
{

	public ChargeReserveWizard()
	{
		runOffLineMode(true);
	}

	public StateObject wizardStart()
	{
		return new ChargeReserveStart();
	}

	class ChargeReserveStart extends StateObject
	{
		public ChargeReserveStart()
		{
		}

		protected void startState()
		{
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDismissButton(10008);

			drawScreen(new ChargeReserve(), true);

			focusSimpleDataField("UO");

		}

		protected void handleUserAction(ActionObject actionObject)
		{
			// Used only to check a non-empty CF value.
			DataTypeDateTime dueDate = new DataTypeDateTime();

			switch (getActionType(actionObject))
			{

			case ActionObject.ACTION_NEXT_STEP_BUTTON:

				switch (getNextStepActionId(actionObject))
				{
				case 10003:
					fetchScreenData();

					boolean passValidationChecks = true;

					// verify patron barcode
					if (missingRequiredSimpleData("UO"))
					{
						displayErrorMessage("$<userID:u1> $(22)");
						focusSimpleDataField("UO");
						passValidationChecks = false;
					}
					// verify date
					else if (!missingRequiredSimpleData("CF") && !dueDate.validateData(getSimpleData("CF")))
					{
						displayErrorMessage("$<invalid_alt_due_date>");
						focusSimpleDataField("CF");
						passValidationChecks = false;
					}
					else
					{
						// Same gate as the item check: the offline validation property must be Y
						// and _CFG_BARCODE_VALIDATION must be configured as 2.
						if (Clib.strEqual(getProperty("PROP_OFFLINE_WF_BARCODE_VALIDATION"), "Y") && ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION", "2"))
						{
							// assume that this is a barcode for a patron
							BarcodeEntry be = BarcodeValidation.getInstance().verifyBarcode(getSimpleData("UO"), BarcodeType.PATRON);
							// A null entry counts as a pass; only an entry marked invalid blocks
							// the move to the item list.
							if (be != null && !be.isValid())
							{
								// The message shows the entered UO value followed by the entry's
								// message reference.
								displayErrorMessage(getSimpleData("UO") + " $(" + be.getMessageNumber() + ')');
								focusSimpleDataField("UO");
								passValidationChecks = false;
							}
						}
					}

					if (passValidationChecks)
					{
						// Move on to entering the items

						call(new ChargeReserveListStart());

					}

					break;

				case 10008:
					// Leaves the wizard without entering the item state, so no Cx command is sent.
					close();
					break;
				default:
					break;

				}
				break;
			}
		}
	}

	class ChargeReserveListStart extends StateObject
	{
		public ChargeReserveListStart()
		{
		}

		protected void startState()
		{
			// Created on each start of this state, so each pass from the patron screen starts a
			// fresh item list.
			createList("LT");

			setScreenTitle("Second State");
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");

			drawScreen(new ChargeReserveList(), true);
		}

		protected void handleUserAction(ActionObject actionObject)
		{
			switch (getActionType(actionObject))
			{

			case ActionObject.ACTION_NEXT_STEP_BUTTON:

				switch (getNextStepActionId(actionObject))
				{
				case 10003:
					// Only NQ is checked here; CF gets no date check in this state and keeps the
					// value checked in the patron state.
					fetchScreenData();

					boolean passValidationChecks = true;
					// verify item barcode
					if (missingRequiredSimpleData("NQ"))
					{
						displayErrorMessage("$<itemID:u> $(22)");
						focusSimpleDataField("NQ");
						passValidationChecks = false;
					}
					else
					{
						// Barcode check uses the same two-part gate, this time with the item
						// barcode type.
						if (Clib.strEqual(getProperty("PROP_OFFLINE_WF_BARCODE_VALIDATION"), "Y") && ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION", "2"))
						{
							// assume that this is a barcode for an item
							BarcodeEntry be = BarcodeValidation.getInstance().verifyBarcode(getSimpleData("NQ"), BarcodeType.ITEM);
							if (be != null && !be.isValid())
							{
								displayErrorMessage(getSimpleData("NQ") + " $(" + be.getMessageNumber() + ')');
								focusSimpleDataField("NQ");
								passValidationChecks = false;
							}
						}
					}

					if (passValidationChecks)
					{
						// Add the entry to the TOS list

						DataList listObject = createListEntry("LT", LAST);

						// NQ goes into the new last entry before CF is cleaned up and the command
						// is sent.
						setEntryData(listObject, "NQ", getSimpleData("NQ"));

						// Drop an empty alt due date
						if (missingRequiredSimpleData("CF"))
						{
							// An empty CF is deleted before Cx, so the command does not get a
							// blank date.
							deleteSimpleData("CF");
						}

						// Clear the override message if it's there

						setSimpleData("OM", "");

						// OM is cleared and CF is cleaned up before this command, and each
						// accepted item sends it once.
						sendCommand("Cx");

						// The entry records CF after the command, using the value left after the
						// cleanup.
						setEntryData(listObject, "CF", getSimpleData("CF"));

						// Clearing NQ and refocusing keep this state open for the next item.
						clearSimpleData("NQ");
						refreshScreen();
						focusSimpleDataField("NQ");

					}
					break;

				case 10008:
					// Returns to the patron state instead of closing, so another patron can be
					// entered.
					switchToPreviousState();
					break;

				}
				break;
			}
		}
	} // class ChargeReserveListStart
}
