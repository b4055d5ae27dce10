/*
 * Renews items one at a time. Each OK press validates the NQ and CF fields, appends an entry to
 * the LT list, sends the Rv command, and clears NQ for the next item. When PROP_CHECKOUT_SLIP_PRT
 * is not NONE, a due-date receipt body is filled after each renewal. It prints after every item or
 * once on Cancel, depending on PROP_DUEDATE_EACHITEM_PRT. The receipt is built only at state
 * start, and only when the station has a receipt printer and the preference is SLIP; otherwise it
 * stays null and every receipt step does nothing.
 */
package Wizards.standalone.Circwfs;

import Screens.standalone.Circwfs.RenewItem;

import Wizards.shared.ReceiptDateDueImpl;

import com.velsanix.platform.barcode.BarcodeEntry;
import com.velsanix.platform.barcode.BarcodeType;
import com.velsanix.platform.barcode.BarcodeValidation;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.StackSpace;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.DataTypeDateTime;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.util.Vector;

public class RenewWizard extends BasicWizard
{

    public RenewWizard()
    {
	   runOffLineMode(true);
    }
    

    public StateObject wizardStart()
    {
	return new RenewWizardStart();
    }

    class RenewWizardStart extends StateObject
    {

		/**
		 * Stays null unless setReceiptInfo builds it; each receipt helper checks for null before
		 * using it.
		 */
		private ReceiptDateDueImpl receipt = null;
		/**
		 * Set only when a receipt is built; RenewItemReceipt.populateBody also reads it to decide
		 * whether item bodies accumulate.
		 */
		private boolean printEachItem = false;

		public RenewWizardStart()
		{
		}

		protected void startState()
		{
			// Created on each start of this state, with no presence check.
			createList("LT");
			
			// Must run before any OK press, because processReceiptInfo and the Cancel path depend
			// on receipt and printEachItem.
			setReceiptInfo();

			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDismissButton(10008);

			drawScreen(new RenewItem(), true);

			focusSimpleDataField("NQ");
		}

		protected void handleUserAction(ActionObject actionObject)
		{
			DataTypeDateTime dueDate = new DataTypeDateTime();
			// Read on each action: any value but NONE fills the receipt after a renewal, and only
			// SLIP allows the final print on Cancel.
			String receiptPref = getProperty("PROP_CHECKOUT_SLIP_PRT");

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
						// and _CFG_BARCODE_VALIDATION is configured as 2; a null entry from
						// verifyBarcode counts as a pass.
						if (Clib.strEqual(getProperty("PROP_OFFLINE_WF_BARCODE_VALIDATION"), "Y") && ConfigLib.isConfigured("_CFG_BARCODE_VALIDATION", "2"))
						{
							// FIXME: assume this barcode belongs to an item minus a library configuration
							// hint
							BarcodeEntry be = BarcodeValidation.getInstance().verifyBarcode(getSimpleData("NQ"), BarcodeType.ITEM);
							if (be != null && !be.isValid())
							{
								// The error text is the scanned NQ value followed by the message
								// reference $(n) taken from the barcode entry.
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

						// Only NQ is stored here; CF is written to the entry later, after the
						// empty-value cleanup, the command and the receipt step.
						setEntryData(listObject, "NQ", getSimpleData("NQ"));

						// Drop an empty alt due date
						if (missingRequiredSimpleData("CF"))
						{
							deleteSimpleData("CF");
						}

						// Clear the override message if it's there

						setSimpleData("OM", "");

						sendCommand("Rv");

						if (!Clib.strEqual(receiptPref, "NONE"))
						{
							// fill in the receipt data, then build and print the slip
							if (receipt != null)
							{
								receipt.setPatronInfoAvailable(true);
							}
							// CA and CI must be set before processReceiptInfo builds the body from
							// the receipt fields.
							setSimpleData("CA", Subroutine.getCurrentDateString());
							setSimpleData("CI", getSimpleData("CF"));
							processReceiptInfo();
						}
						// This is the CF left after the cleanup above, not the value as fetched
						// from the screen.
						setEntryData(listObject, "CF", getSimpleData("CF"));

						// Clearing NQ and refocusing keep this state open for the next item; LT
						// keeps growing until Cancel.
						clearSimpleData("NQ");
						refreshScreen();
						focusSimpleDataField("NQ");
					}
					break;

				case 10008:
					// In accumulate mode, every renewed item's lines print together here in one
					// slip; in per-item mode each slip already printed after its item.
					if (Clib.strEqual(receiptPref, "SLIP") && !printEachItem)
					{
						printReceiptSlip(true);
					}
					close();
					break;

				}
				break;

			}

		}

		private void setReceiptInfo()
		{
			String receiptPref = getProperty("PROP_CHECKOUT_SLIP_PRT");
			String dateFreeText = null;

			// Both conditions are needed; otherwise receipt stays null and printEachItem stays
			// false.
			if (StationPreference.getReceiptPrinter() && Clib.strEqual(receiptPref, "SLIP"))
			{
				printEachItem = Clib.strEqual(getProperty("PROP_DUEDATE_EACHITEM_PRT"), "Y");
				// The free text is passed only when the allow flag is Y; otherwise null goes to
				// the receipt.
				if (Clib.strEqual("Y", getProperty("PROP_DUEDATE_RECEIPT_ALLOW_DATE_FREE_TEXT")))
				{
					dateFreeText = getProperty("PROP_DUEDATE_RECEIPT_DATE_FREE_TEXT");
				}
				// printEachItem is passed as the item-heading flag, and patron info is passed as
				// false.
				receipt = new RenewItemReceipt(stack, getProperty("PROP_DUEDATE_RECEIPT_HEADER"), getProperty("PROP_DUEDATE_RECEIPT_FOOTER"),
						getProperty("PROP_DUEDATE_RECEIPT_FIELDS"), dateFreeText, printEachItem, false);
			}
		}

		private void processReceiptInfo()
		{
			if (receipt != null)
			{
				receipt.populateBody();

				printReceiptSlip(false);
			}
		}

		private void printReceiptSlip(boolean isGenerateItems)
		{
			// print now when forced, or after every item when each item gets its own slip
			if (receipt != null)
			{
				// Example: with printEachItem true, every OK calls this with false and still
				// prints; with it false, only the Cancel call with true prints.
				if (isGenerateItems || printEachItem)
				{
					receipt.print();
				}
			}
		}

	}// class RenewWizardStart

	/**
	 * Overrides populateBody so the body resets for each slip or grows across items, depending on
	 * printEachItem.
	 */
	private class RenewItemReceipt extends ReceiptDateDueImpl
	{
		public RenewItemReceipt(StackSpace aStack, String aHeaderPattern, String aFooterPattern, String aDetailPattern, String aDateFreeText, boolean aIncludeItemHeading, boolean includePatronInfo)
		{
			super(aStack, aHeaderPattern, aFooterPattern, aDetailPattern, aDateFreeText, aIncludeItemHeading, includePatronInfo);
		}

		public void populateBody()
		{
			// Example in accumulate mode: after three items vBody holds item 1 lines, " ", item 2
			// lines, " ", item 3 lines. In per-item mode it holds only the newest item.
			if (printEachItem)
			{
				vBody = new Vector<String>();
			}
			else
			{
				if (vBody == null)
				{
					vBody = new Vector<String>();
				}
				if (!vBody.isEmpty())
				{
					vBody.addElement(" ");
				}
			}
			// now add all the items
			addReceiptFields(receiptFields, ",", vBody);
		}
	}// class RenewItemReceipt

}
