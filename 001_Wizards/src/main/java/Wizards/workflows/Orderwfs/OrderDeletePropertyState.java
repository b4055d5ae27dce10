/*
 * Edits the order-delete property set. initializeProperty copies eight stored properties into
 * screen fields, drawPropertyScreen shows them on the cycle-specific property screen, and
 * finalizeProperty writes the same fields back under the same property names. Screen buttons start
 * helper property states for related settings.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderDisplayCycleSpecificPropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class OrderDeletePropertyState extends SubroutineProperty
{
	/**
	 * Defaults and helpers are reported as present, behaviors as absent.
	 */
	public boolean isPresentDefaults()
	{
		return (true);
	}

	public boolean isPresentHelpers()
	{
		return (true);
	}

	public boolean isPresentBehaviors()
	{
		return (false);
	}

	/**
	 * Initialize this property.
	 */
	public void initializeProperty()
	{
		// Each field here must pair with the same property in finalizeProperty, or an edit would
		// be saved under another name or lost.
		setSimpleData("wt", getProperty("PROP_ORDERDELETE_LKUP_RBD"));
		setSimpleData("ws", getProperty("PROP_ORDERDELETE_LKUPTYPE_D"));
		setSimpleData("yj", getProperty("PROP_ORDERDELETE_LKUP_LIBR_D"));
		setSimpleData("wd", getProperty("PROP_ORDERDELETE_ORDERLINE_EXT_INFO_FILTER_D"));
		setSimpleData("we", getProperty("PROP_ORDERDELETE_ORDER_EXT_INFO_FILTER_D"));
		setSimpleData("wm", getProperty("PROP_ORDERDELETE_BIBDESC_H"));
		setSimpleData("wo", getProperty("PROP_ORDERDELETE_ORDERLINE_SAVE_TO_FILE_H"));
		setSimpleData("wp", getProperty("PROP_ORDERDELETE_ALL_LINES_H"));
	}

	/**
	 * Save the finalized property.
	 *
	 * @return boolean -- always true.
	 */
	protected boolean finalizeProperty()
	{
		setProperty("PROP_ORDERDELETE_LKUP_RBD", getSimpleData("wt"));
		setProperty("PROP_ORDERDELETE_LKUPTYPE_D", getSimpleData("ws"));
		setProperty("PROP_ORDERDELETE_LKUP_LIBR_D", getSimpleData("yj"));
		setProperty("PROP_ORDERDELETE_ORDERLINE_EXT_INFO_FILTER_D", getSimpleData("wd"));
		setProperty("PROP_ORDERDELETE_ORDER_EXT_INFO_FILTER_D", getSimpleData("we"));
		setProperty("PROP_ORDERDELETE_BIBDESC_H", getSimpleData("wm"));
		setProperty("PROP_ORDERDELETE_ORDERLINE_SAVE_TO_FILE_H", getSimpleData("wo"));
		setProperty("PROP_ORDERDELETE_ALL_LINES_H", getSimpleData("wp"));

		return (true);
	}

	/**
	 * Draw the property screen.
	 */
	protected void drawPropertyScreen()
	{
		// draw form; setup occurs in initializeProperty
		setScreenTitle(" $<set_properties>");
		drawScreen(new OrderDisplayCycleSpecificPropertyScreen(), true);
	}

	/**
	 * Behave. Determine and execute some action based on user input.
	 *
	 * @param actionObject -- encapsulates user input.
	 */
	protected void handleUserAction(ActionObject actionObject)
	{
		// The superclass handles the action first; screen buttons are then also handled here.
		super.handleUserAction(actionObject);

		switch (getActionType(actionObject))
		{
			case ActionObject.ACTION_SCREEN_BUTTON:

				// Screen edits are fetched before a helper child state starts, so the simple data
				// matches what is on screen.
				fetchScreenData();
				switch (getScreenButtonActionId(actionObject))
				{
					case 1:
						startChildState(new BibliographicDescriptionHelperProperty());
						break;

					// Button 4096 opens the order line save-to-file helper, and button 1 opens the
					// bibliographic description helper.
					case 4096:
						startChildState(new OrderLineSaveToFileHelperProperty());
						break;
				}
				break;
		}
	}
}
