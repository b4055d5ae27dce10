package Wizards.workflows.CEwfs;

import Wizards.workflows.Circwfs.ItemStatusState;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.ActionObject;

/**
 * Override base class implementation to add Confirm Exchange buttons as needed
 * to the item status window
 * 
 */
public class CEItemStatus extends ItemStatusState
{
	/**
	 * Next-step id for the continue button, kept apart from ids 1, 2, 3, 4, 6 and 10009 so
	 * handleUserAction can tell the buttons apart.
	 */
	public static final int NEXT_STEP_CONTINUE_EXCHANGE = 7;

	/**
	 * This method performs the same function as the superclass method, but
	 * conditionally adds the CLI Remove Holds button to the window
	 */
	@Override
	protected void addButtons()
	{
		if (Clib.strEqual(getSimpleData("nr"), "Y"))
		{
			addNextStep(1, "$<put_item_in_transit_button>");
		}
		if (isInTransit && Clib.strEqual(getSimpleData("nu"), getSimpleData("FE")))
		{
			addNextStep(2, "$<receive_item_button>");
		}
		if (Clib.strEqual(getSimpleData("wo"), "$<make_hold_available>"))
		{
			addNextStep(3, "$<make_hold_available_button>");
		}
		if (Clib.strEqual(getSimpleData("jx"), "Y"))
		{
			addNextStep(6, "$<transfer_item_button>");
		}

		if (Clib.strEqual(getProperty("PROP_CE_REMOVE_HOLDS"), "Y"))
		{
			addNextStep(4, "$<remove_holds_button>");
		}

		if (Clib.strEqual(getProperty("PROP_CE_IGNORE_HOLD"), "Y"))
		{
			addNextStep(NEXT_STEP_CONTINUE_EXCHANGE, "$<continue_exchange>");
		}

		// Close is always added last and also serves as the default and dismiss button.
		addNextStep(10009, "$<nsbutton_close>");
		setDefaultButton(10009);
		setDismissButton(10009);
	}

	/**
	 * This method replaces the superclass method and handles Confirm Exchange
	 * specific actions and calls the superclass method otherwise
	 * 
	 * @param action
	 */
	protected void handleUserAction(ActionObject action)
	{

		// If neither flag changes, the action stops here. Any action type other than a next-step button never
		// reaches the superclass.
		boolean putItemInTransit = false;
		boolean cancelExchange = false;

		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
			{
				fetchScreenData();
				switch (getNextStepActionId(action))
				{
					case 4:
					{
						// "w0" starts as "N" so that a child dialog which leaves holds keeps that
						// value. Only clearing every hold turns it to "Y".
						setSimpleData("w0", "N");
						String pickupLibraryKey = getSimpleData("NQ");
						// "NQ" is read before pushStack and written again after it, so the new
						// frame still holds it for the child dialog.
						pushStack();
						setSimpleData("NQ", pickupLibraryKey);
						CERemoveItemHoldState removeHolds = new CERemoveItemHoldState(getSimpleData("NQ"));
						startChildDialog(removeHolds, true);
						popStack();
						if (!removeHolds.anyHoldsRemaining())
						{
							setSimpleData("w0", "Y");
						}
						else
						{
							// Holds remain, so the superclass is skipped and "w0" stays "N".
							cancelExchange = true;
						}
						close(); // window blows away, so there is no point in
									// trying to handle children
						break;
					}

					case NEXT_STEP_CONTINUE_EXCHANGE:
					{
						// Continuing also sets cancelExchange, so the superclass never runs and
						// only "w0" = "Y" is passed back.
						cancelExchange = true;
						setSimpleData("w0", "Y");
						close();
						break;
					}

					case 1:
					{
						setSimpleData("w0", "T");
						putItemInTransit = true;
						break;
					}

					case 3:
					{
						setSimpleData("w0", "A");
						putItemInTransit = true; // Available simply allows the
													// item to complete no
													// further transit business
													// needs to be complete.
						break;
					}

					// Any other next step, including receive (2), transfer (6) and close (10009),
					// goes to the superclass with "w0" = "N".
					default:
					{
						setSimpleData("w0", "N");
						putItemInTransit = true; // Don't know what choice was
													// taken, but just in case
													// just set it to complete.
					}
				}
				break;
			}

		}

		// Don't want the business portion of this window so we just keep track
		// of what needs to be done
		// for CE and pass off the work to the parent class.
		if (!cancelExchange && putItemInTransit)
		{
			// Reached only when putItemInTransit is set and the exchange was not cancelled.
			super.handleUserAction(action);
			return;
		}

	}
}
