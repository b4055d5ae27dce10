/*
 * Copies seventeen order-receive properties into simple data slots when the state starts, lets
 * OrderReceivePropertyScreen edit those slots, and writes each slot back to its property when the
 * state finishes. initializeProperty and finalizeProperty must use the same property-to-slot
 * pairs, or an edit is saved under a different property. Screen buttons open helper property
 * states as children of this one, and the screen data is fetched before each child starts.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.OrderReceivePropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;
import Wizards.workflows.Invoicewfs.AddInvoiceHelperPropertyState;
import Wizards.workflows.Invoicewfs.AddInvoicelinesHelperPropertyState;

import com.velsanix.platform.wizard.ActionObject;

public class OrderReceivePropertyState extends SubroutineProperty
{
	/**
	 * Returns true unconditionally, as do isPresentHelpers and isPresentBehaviors below.
	 */
	public boolean isPresentDefaults()
	{
		return true;
	}

	public boolean isPresentHelpers()
	{
		return true;
	}

	public boolean isPresentBehaviors()
	{
		return true;
	}

	@Override
	public void initializeProperty()
	{
		// Each property here has a matching line in finalizeProperty that uses the same slot.
		// Adding a property means adding it in both places.
		setSimpleData("w8", getProperty("PROP_ORDERRECEIVE_AUTOCLAIM_UNRCVD_COPIES_D"));
		setSimpleData("w9", getProperty("PROP_ORDERRECEIVE_SHOW_MOD_ORDER_BUTTON_S"));
		setSimpleData("wc", getProperty("PROP_ORDERRECEIVE_DATE_RECEIVED_D"));
		setSimpleData("w3", getProperty("PROP_ORDERRECEIVE_AUTOGEN_PACKLIST_NUM_D"));
		setSimpleData("w6", getProperty("PROP_ORDERRECEIVE_AUTODIST_PARTIAL_RCVD_ORDLINS_D"));
		setSimpleData("w7", getProperty("PROP_ORDERRECEIVE_DEF_VAL_NUM_COPY_RCVD_D"));
		setSimpleData("wt", getProperty("PROP_ORDERRECEIVE_LKUP_RBD"));
		setSimpleData("ws", getProperty("PROP_ORDERRECEIVE_LKUP_TYPE_D"));
		setSimpleData("yj", getProperty("PROP_ORDERRECEIVE_LKUP_LIB_D"));
		setSimpleData("wd", getProperty("PROP_ORDERRECEIVE_ORDERLINE_EXT_INFO_FILTER_D"));
		setSimpleData("we", getProperty("PROP_ORDERRECEIVE_ORDER_EXT_INFO_FILTER_D"));
		setSimpleData("wy", getProperty("PROP_ORDERRECEIVE_INTERFACE_RBD"));
		setSimpleData("wj", getProperty("PROP_ORDERRECEIVE_SETDATELOADED_D"));
		setSimpleData("wm", getProperty("PROP_ORDERRECEIVE_SHOW_BIB_DESC_HELPER_S"));
		setSimpleData("wl", getProperty("PROP_ORDERRECEIVE_SHOW_MOD_ORDER_HELPER_S"));
		setSimpleData("wn", getProperty("PROP_ORDERRECEIVE_SHOW_ADDINVOICE_HELPER_S"));
		setSimpleData("wz", getProperty("PROP_ORDERRECEIVE_SHOW_ADDINVLINES_HELPER_S"));
	}

	@Override
	protected boolean finalizeProperty()
	{
		// Writes back every slot, changed or not, in the same pairing as initializeProperty.
		setProperty("PROP_ORDERRECEIVE_AUTOCLAIM_UNRCVD_COPIES_D", getSimpleData("w8"));
		setProperty("PROP_ORDERRECEIVE_SHOW_MOD_ORDER_BUTTON_S", getSimpleData("w9"));
		setProperty("PROP_ORDERRECEIVE_DATE_RECEIVED_D", getSimpleData("wc"));
		setProperty("PROP_ORDERRECEIVE_AUTOGEN_PACKLIST_NUM_D", getSimpleData("w3"));
		setProperty("PROP_ORDERRECEIVE_AUTODIST_PARTIAL_RCVD_ORDLINS_D", getSimpleData("w6"));
		setProperty("PROP_ORDERRECEIVE_DEF_VAL_NUM_COPY_RCVD_D", getSimpleData("w7"));
		setProperty("PROP_ORDERRECEIVE_LKUP_RBD", getSimpleData("wt"));
		setProperty("PROP_ORDERRECEIVE_LKUP_TYPE_D", getSimpleData("ws"));
		setProperty("PROP_ORDERRECEIVE_LKUP_LIB_D", getSimpleData("yj"));
		setProperty("PROP_ORDERRECEIVE_ORDERLINE_EXT_INFO_FILTER_D", getSimpleData("wd"));
		setProperty("PROP_ORDERRECEIVE_ORDER_EXT_INFO_FILTER_D", getSimpleData("we"));
		setProperty("PROP_ORDERRECEIVE_INTERFACE_RBD", getSimpleData("wy"));
		setProperty("PROP_ORDERRECEIVE_SETDATELOADED_D", getSimpleData("wj"));
		setProperty("PROP_ORDERRECEIVE_SHOW_BIB_DESC_HELPER_S", getSimpleData("wm"));
		setProperty("PROP_ORDERRECEIVE_SHOW_MOD_ORDER_HELPER_S", getSimpleData("wl"));
		setProperty("PROP_ORDERRECEIVE_SHOW_ADDINVOICE_HELPER_S", getSimpleData("wn"));
		setProperty("PROP_ORDERRECEIVE_SHOW_ADDINVLINES_HELPER_S", getSimpleData("wz"));

		// Always reports success, because no slot value is checked before it is saved.
		return true;
	}

	@Override
	protected void drawPropertyScreen()
	{
		setScreenTitle(" $<set_properties>");
		drawScreen(new OrderReceivePropertyScreen(), true);
	}

	@Override
	protected void handleUserAction(ActionObject responseObject)
	{
		// The base class handles the action first, so its handling still runs for button ids that
		// this switch does not match.
		super.handleUserAction(responseObject);

		switch (getActionType(responseObject))
		{
			// screen button pressed: open the matching helper property state
			case ActionObject.ACTION_SCREEN_BUTTON:
				// Pulls the current field values into simple data before a child state is started,
				// so the edits made so far are held when control passes to the child.
				fetchScreenData();

				// Any id other than 64, 32 or 1 falls through and does nothing more.
				switch (getScreenButtonActionId(responseObject))
				{
					case 64:
						startChildState(new AddInvoicelinesHelperPropertyState());
						return;

					case 32:
						startChildState(new AddInvoiceHelperPropertyState());
						return;

					case 1:
						startChildState(new BibliographicDescriptionHelperProperty());
						return;
				}

		}
	}
}
