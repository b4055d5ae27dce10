package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayMultipleObjectSelection;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.TableRowAction;

/**
 * Abstract class to provide standard functionality for the general object
 * maintenance screen:
 * 
 * Limitations: Only one action button for re-set is allowed
 * 
 */

public abstract class MultipleObjectSelection extends GadgetStateObject
{
	// Do not change the following fields ---------------------------------------

	/*
	 * UPDATE is the label of the update button, enclosed in $<...:u>.
	 */
	public static final String UPDATE = "$<update:u>";

	// next step id for update action
	public static final int NEXT_STEP_ACTION_UPDATE = 0;

	// ---------------------------------------------------------------------------

	// screen for user interaction
	protected DisplayMultipleObjectSelection screen;

	/**
	 * Initialize the screen.
	 */
	protected abstract DisplayMultipleObjectSelection display();

	/**
	 * Method to be overridden to provide the reset functionality. This is called
	 * when the reset button is pressed, after the user entry pane values have been
	 * captured.
	 * 
	 * @param originalData
	 *          DataList containing the data from the original row
	 * @param newData
	 *          DataList containing the data from the entry pane values
	 */
	protected abstract void resetRow(DataList originalData, DataList newData);

	/**
	 * Method to be overridden to provide the add functionality. Expects the
	 * temporary data containing the new entry to be passed.
	 * 
	 * @param newData
	 *          DataList containing the data from the entry pane values
	 */
	protected abstract void insertRow(DataList newData);

	/**
	 * Method to be overridden to provide the functionality for clearing the entry
	 * pane temporary data to the initial default value.
	 */
	protected abstract void clearTemporaryData();

	/*
	 * Initialization screen for the gadget. Displays the screen and parses the
	 * initial gadget data.
	 */
	protected void gadgetStartState()
	{
		// display() must run first so screen is set before parseGadgetData reads its list code;
		// drawing comes last so the parsed rows show.
		screen = display();
		parseGadgetData();
		drawScreen(screen, true);
	}

	/**
	 * Adds buttons
	 */
	protected void addButtons()
	{
		// Update and Remove start disabled because both act on the selected row; only a row click
		// enables them. Add is the default button.
		addNextStep(10004, "$<nsbutton_add:u>");
		addNextStep(10003, "$<nsbutton_ok:u>");
		addNextStep(NEXT_STEP_ACTION_UPDATE, UPDATE);
		setNextStepEditable(NEXT_STEP_ACTION_UPDATE, false);
		addNextStep(10007, "$<nsbutton_remove:u>");
		setNextStepEditable(10007, false);
		addNextStep(10008, "$<nsbutton_cancel:u>");
		setDefaultButton(10004);
	}

	/**
	 * Parses the initial gadget data, and creates the list if it does not exist.
	 */
	protected void parseGadgetData()
	{
		// create a list identified by the screen's list code, if it does not exist
		createList(screen.getListCode());

		// The list is created even without gadget data, so the screen always has a list to draw.
		if (isGadgetDataPresent())
		{
			initializeData(getGadgetData());
		}
	}

	/**
	 * Handles user actions.
	 */
	protected void gadgetHandleUserAction(ActionObject action)
	{
		// Any other action type, and the cancel button 10008, is not handled here.
		switch (getActionType(action))
		{
			// next step button
			case ActionObject.ACTION_NEXT_STEP_BUTTON : {
				// do action based on which next step button was pressed
				switch (getNextStepActionId(action))
				{
					case NEXT_STEP_ACTION_UPDATE : {
						// Screen values are fetched before checking, so resetErrorChecking and
						// constructNewData see the current entry pane.
						fetchScreenData();
						int errorCode = resetErrorChecking();
						if (errorCode == 0)
						{
							// The subclass changes the selected row in place. Clearing and
							// refreshing afterwards empties the entry pane for the next edit.
							resetRow(getSelected(screen.getListCode()), screen.constructNewData());

							// clear entry data and error indicators
							clearTemporaryData();
							refreshScreen();
						} // if
						else
						{
							displayExceptionMessage(errorCode);
						} // else
					} // case UPDATE
					break;

					// add
					case 10004 : {
						addObject();
					} // case ADD
					break;

					// remove
					case 10007 : {
						removeObject();
					} // case REMOVE
					break;

					// ok
					case 10003 : {
						setGadgetData();
					} // case OK
					break;

				} // switch
			} // case next step
			break;

			// table row
			case ActionObject.ACTION_TABLE_ROW : {
				switch (getTableRowActionId(action))
				{
					// row clicked
					case TableRowAction.TABLE_ROW_ACTION_SELECT : {
						// A row click copies the row into the entry pane and enables the two
						// buttons that need a selection.
						screen.populateRowData(getSelected(screen.getListCode()));
						setNextStepEditable(NEXT_STEP_ACTION_UPDATE, true);
						setNextStepEditable(10007, true);
					} // case row clicked
					break;
				} // switch
			} // case table row
			break;
		} // switch action type
	} // gadgetHandleUserAction

	/**
	 * Reset focus to begining of entry pane
	 */
	public void resetFocus()
	{
		// Disables Update and Remove again, so a new row click is needed before either can act.
		setNextStepEditable(NEXT_STEP_ACTION_UPDATE, false);
		setNextStepEditable(10007, false);
		super.resetFocus();
	} // resetFocus

	/**
	 * Add a new entry. Adds the entry pane data as a new entry to the list.
	 */
	protected void addObject()
	{
		// The entry pane is read first so addErrorChecking checks what the user typed.
		fetchScreenData();

		int errorCode = addErrorChecking();
		if (errorCode == 0)
		{
			insertRow(screen.constructNewData());

			clearTemporaryData();
			refreshScreen();
		} // if
		else
		{
			displayExceptionMessage(errorCode);
		} // else
	} // addObject

	/**
	 * Remove an entry from the list.
	 */
	protected void removeObject()
	{
		int removeIndex;
		// Removes whichever row is selected. Remove is enabled only by a row click.
		removeIndex = getSelectedIndex(screen.getListCode());
		removeEntry(screen.getListCode(), removeIndex);
		clearTemporaryData();
		refreshScreen();
	} // removeObject

	/**
	 * Initialize the list from the data passed to the gadget, to be overridden.
	 */
	protected abstract void initializeData(String gadgetData);

	/**
	 * To be overridden to provide error checking after add (insert) action is
	 * pressed.
	 * 
	 * @return 0 for error-free insertion, otherwise an error code
	 */
	protected int addErrorChecking()
	{		
		// Accepts every insertion by default; a nonzero return blocks the insert and is shown as a
		// message.
		return 0;
	}

	/**
	 * To be overridden to provide error checking after reset action is pressed.
	 * 
	 * @return 0 for error-free reset, otherwise an error code
	 */
	protected int resetErrorChecking()
	{									
		// Accepts every update by default; a nonzero return blocks it and is shown as a message.
		return 0;
	}

}
