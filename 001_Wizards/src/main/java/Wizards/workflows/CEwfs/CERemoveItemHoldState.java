package Wizards.workflows.CEwfs;

import Screens.workflows.Circwfs.RemoveItemHoldScreen;

import Wizards.workflows.Circwfs.NewItemImpl;
import Wizards.workflows.Circwfs.RemoveItemHoldState;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;

public class CERemoveItemHoldState extends RemoveItemHoldState
{
	protected String itemId;
	/**
	 * Starts true, so closing without removing holds reports holds remaining and the caller
	 * cancels the exchange.
	 */
	protected boolean holdsRemaining = true;

	/**
	 * Contrustor records the item id being worked on
	 * 
	 * @param itemId
	 */
	public CERemoveItemHoldState(String itemId)
	{
		this.itemId = itemId;
	}

	/**
	 * Buttons must be defined as next step in Confirm Exchange since the action
	 * id for close prevents it from working correctly if it does not have an
	 * associated next step.
	 */
	@Override
	protected void addButtons()
	{
		// ensure action id is different
		addNextStep(10003, "$<remove_holds_button>");
		// Close is a next step too, because an action id without a next step does not work here.
		addNextStep(10009, "$<nsbutton_close:u>");
		setDismissButton(10009);
	}

	/**
	 * This method performs the same functionality as the superclass method but
	 * sets the item id and chooses the appropriate buttons for Confirm Exchange
	 * to work
	 */
	@Override
	protected void startState()
	{
		// "NQ" must be set before getItem so the screen loads the item given to the constructor.
		setSimpleData("NQ", itemId);
		iNewItem = new NewItemImpl(stack);
		getPropertyDefaults();
		addButtons();
		drawScreen(new RemoveItemHoldScreen(), true);
		getItem();
	}

	/**
	 * This method records after the Remove Holds button whether any holds are
	 * left on the item, otherwise behaviour is like the superclass method.
	 */
	@Override
	public void handleUserAction(ActionObject action)
	{
		switch (getActionType(action))
		{
			case ActionObject.ACTION_NEXT_STEP_BUTTON:
			{
				switch (getNextStepActionId(action))
				{
					case 10003:
					{
						super.handleUserAction(action);
						// "IE" is read only when "NQ" still names this item. Otherwise
						// holdsRemaining keeps its previous value.
						if (Clib.strEqual(getSimpleData("NQ"), itemId))
						{
							// For example, "IE" of "2" gives true and "0" gives false.
							holdsRemaining = Ulib.atoi(getSimpleData("IE")) > 0;
						}
						return;
					}
					default:
					{
						super.handleUserAction(action);
						return;
					}
				}
			}
			default:
			{
				super.handleUserAction(action);
			}
		}

	}

	/**
	 * @return true if there are still holds remaining. If this is true then it
	 *         is an error to continue the item exchange, otherwise it is ok
	 */
	public boolean anyHoldsRemaining()
	{
		return holdsRemaining;
	}
}
