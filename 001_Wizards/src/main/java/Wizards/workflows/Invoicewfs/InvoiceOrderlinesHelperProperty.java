/*
 * Lets a user edit the settings of the invoice orderlines helper. initializeProperty copies six
 * stored properties into short data codes that the property screen fields use. finalizeProperty
 * writes the same six codes back to the same properties, so the two lists must stay paired key for
 * key. The screen offers a defaults tab with lookup preferences and order extended-info blocks,
 * plus a helpers tab. A screen button with id 1 opens the bibliographic description helper's own
 * properties as a child state.
 */
package Wizards.workflows.Invoicewfs;

import Screens.shared.PropertyScreen;
import Screens.workflows.Orderwfs.OrderHelpersTab;
import Screens.workflows.Orderwfs.PropertyLookupPreferencesBlock;
import Screens.workflows.Orderwfs.PropertyOrderExtInfoBlock;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.wizard.ActionObject;

public class InvoiceOrderlinesHelperProperty extends SubroutineProperty {

	/**
	 * Defaults and helpers are reported as present, and behaviors as absent; the inner screen
	 * overrides only drawDefaults and drawHelpers to match.
	 */
	public boolean isPresentDefaults()  { return true; }
	public boolean isPresentHelpers()   { return true; }
	public boolean isPresentBehaviors() { return false; }

	public void initializeProperty() {
		// Each property gets a data code, and finalizeProperty reads the same codes back. For
		// example, the lookup type property is held in ws while the screen is open.
		setSimpleData("wd", getProperty("PROP_SR_INVORDLINES_ORDERLINE_EXT_INFO_FILTER_D"));
		setSimpleData("we", getProperty("PROP_SR_INVORDLINES_ORDER_EXT_INFO_FILTER_D"));
		setSimpleData("wt", getProperty("PROP_SR_INVORDLINES_LKUP_RBD"));
		setSimpleData("ws", getProperty("PROP_SR_INVORDLINES_LKUPTYPE_D"));
		setSimpleData("yj", getProperty("PROP_SR_INVORDLINES_LKUP_LIBR_D"));
		setSimpleData("wm", getProperty("PROP_SR_INVORDLINES_BIBDESC_H"));
	}

	/**
	 * Always returns true. No value is checked before being written back to its property.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_SR_INVORDLINES_ORDERLINE_EXT_INFO_FILTER_D", getSimpleData("wd"));
		setProperty("PROP_SR_INVORDLINES_ORDER_EXT_INFO_FILTER_D", getSimpleData("we"));
		setProperty("PROP_SR_INVORDLINES_LKUP_RBD", getSimpleData("wt"));
		setProperty("PROP_SR_INVORDLINES_LKUPTYPE_D", getSimpleData("ws"));
		setProperty("PROP_SR_INVORDLINES_LKUP_LIBR_D", getSimpleData("yj"));
		setProperty("PROP_SR_INVORDLINES_BIBDESC_H", getSimpleData("wm"));

		return true;
	}

	protected void drawPropertyScreen() {
		setScreenTitle("$<create_invlines_fororder_helper:1>$<set_properties>");
		drawScreen(new InvoiceOrderlinesHelperPropertyScreen(), true);
	}

	/**
	 * The base handling runs first. Screen button 1 opens the bibliographic description
	 * helper's properties. fetchScreenData runs before that so edits made on this screen are kept
	 * in data.
	 */
	protected void handleUserAction(ActionObject userAction) {
		super.handleUserAction(userAction);

		switch (getActionType(userAction)) {
		case ActionObject.ACTION_SCREEN_BUTTON:
			fetchScreenData();
			switch (getScreenButtonActionId(userAction)) {
			case 1:
				startChildState(new BibliographicDescriptionHelperProperty());
				break;
			}
			break;
		}
	}

	//////////////////////////////////////////////////////////////////////
	// ******** Section for property screen definition *******************
	/////////////////////////////////////////////////////////////////////

	class InvoiceOrderlinesHelperPropertyScreen extends PropertyScreen {

		public InvoiceOrderlinesHelperPropertyScreen() {
			includeAlwaysOption = false;
		}

		protected void drawHeader() {
		}

		protected void drawDefaults() {
			addCenterBlock(new DefaultsTab());
		}

		protected void drawHelpers() {
			addCenterBlock(new OrderHelpersTab(1));
		}

		class DefaultsTab extends ScreenBlock {
			public DefaultsTab() { }

			protected void drawScreen() {
				Object propertyEntries = null;
				// The lookup preferences block edits the lookup codes (wt, ws, yj), which
				// InvoiceOrderlinesState reads back as properties when it builds its search panel.
				addScreenBlock(createScreenBlock(new PropertyLookupPreferencesBlock("$<create_invlines_fororder_helper>")));
				newline();
				addScreenBlock(createScreenBlock(new PropertyOrderExtInfoBlock()));
				newline();
			}
		}
	}
}
