/*
 * Renews reserve items one per OK press. Each press checks NQ, the required RJ value and an
 * optional CF date. An accepted item is appended to the LT list with all three values, the Rv
 * command is sent, and startOver restarts the state. LT is created only when absent, so its
 * entries survive each restart. Cancel closes the wizard.
 */
package Wizards.standalone.Reservewfs;

import Screens.standalone.Reservewfs.RenewReserve;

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

public class RenewReserveWizard extends BasicWizard
{

	public RenewReserveWizard()
	{
		runOffLineMode(true);
	}
	

	public StateObject wizardStart()
	{
		return new RenewReserveWizardStart();
	}

	class RenewReserveWizardStart extends StateObject
	{
		public RenewReserveWizardStart()
		{
		}

		protected void startState()
		{
			if(!isListPresent("LT"))
			{
				// create the list only once so that later runs keep its contents
				createList("LT");
			}

			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDismissButton(10008);

			drawScreen(new RenewReserve(), true);

			focusSimpleDataField("NQ");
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
					
					// verify item barcode
					if (missingRequiredSimpleData("NQ"))
					{
						displayErrorMessage("$<itemID:u> $(22)");
						focusSimpleDataField("NQ");
						passValidationChecks = false;
					}
					else if (missingRequiredSimpleData("RJ"))
					{
						displayErrorMessage("$<RESERVE_DESK_DESC:u> $(22)");
						focusSimpleDataField("RJ");
						passValidationChecks = false;
					}
					// verify due date
					else if (!missingRequiredSimpleData("CF") && !dueDate.validateData(getSimpleData("CF")))
					{
						displayErrorMessage("$<invalid_alt_due_date>");
						focusSimpleDataField("CF");
						passValidationChecks = false;
					}
					else
					{
						// The barcode check runs only when the offline validation property is Y
						// and _CFG_BARCODE_VALIDATION is configured as 2; a null entry counts as a
						// pass.
						if (Clib.strEqual(getProperty("PROP_OFFLINE_WF_BARCODE_VALIDATION"), "Y") && ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION", "2"))
						{
							// FIXME: assume this barcode belongs to an item minus a library configuration
							// hint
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

						setEntryData(listObject, "NQ", getSimpleData("NQ"));
						// CF is stored before an empty CF is deleted, so the entry keeps the value
						// as fetched, unlike the item renew wizard.
						setEntryData(listObject, "CF", getSimpleData("CF"));
						// RJ is stored with each entry, so entries in one list can carry different
						// RJ values.
						setEntryData(listObject, "RJ", getSimpleData("RJ"));

						// Drop an empty alt due date
						if (missingRequiredSimpleData("CF"))
						{
							deleteSimpleData("CF");
						}

						// Clear the override message if it's there

						setSimpleData("OM", "");

						// Sent after OM is cleared and an empty CF is dropped, with no receipt
						// handling afterwards.
						sendCommand("Rv");

						clearSimpleData("NQ");

						// startOver restarts the state rather than refreshing the screen; the
						// isListPresent check in startState keeps the LT entries already added.
						startOver();

					}

					break;

				case 10008:
					close();
					break;
				default:
					break;

				}
				break;
			}
		}
	} // class RenewReserveWizardStart
}
