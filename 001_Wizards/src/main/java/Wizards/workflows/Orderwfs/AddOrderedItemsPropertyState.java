/*
 * Edits the stored settings for adding ordered items. initializeProperty copies each
 * PROP_ADDORDEREDITEMS_* property into a screen field, and finalizeProperty writes each field back
 * to the same property. drawPropertyScreen shows AddOrderedItemsPropertyScreen. handleUserAction
 * hands every action to the base class first, then opens a helper child state for certain screen
 * buttons.
 */
package Wizards.workflows.Orderwfs;

import Screens.workflows.Orderwfs.AddOrderedItemsPropertyScreen;

import Wizards.shared.BibliographicDescriptionHelperProperty;
import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.wizard.ActionObject;

public class AddOrderedItemsPropertyState extends SubroutineProperty {
	/**
	 * All three flags return true without condition.
	 */
	public boolean isPresentDefaults() {
		return true;
	}

	public boolean isPresentHelpers() {
		return true;
	}

	public boolean isPresentBehaviors() {
		return true;
	}

	public AddOrderedItemsPropertyState() {
	}

	/**
	 * Each field id is paired with one property. finalizeProperty must use the same pairs, or a
	 * setting shown here would not be saved, or a saved one would not load.
	 */
	public void initializeProperty() {
		setSimpleData("yg", getProperty("PROP_ADDORDEREDITEMS_RECEIVE_NS"));
		setSimpleData("yc", getProperty("PROP_ADDORDEREDITEMS_EDIT_ITEMIDS_NS"));
		setSimpleData("wu", getProperty("PROP_ADDORDEREDITEMS_DISPOSEITEMS_NS"));
		setSimpleData("yr", getProperty("PROP_ADDORDEREDITEMS_LABEL_NS"));
		setSimpleData("yq", getProperty("PROP_ADDORDEREDITEMS_DIRECTPRT_NS"));
		setSimpleData("wt", getProperty("PROP_ADDORDEREDITEMS_LKUP_RBD"));
		setSimpleData("ws", getProperty("PROP_ADDORDEREDITEMS_LKUP_TYPE_D"));
		setSimpleData("yj", getProperty("PROP_ADDORDEREDITEMS_LKUP_LIBR"));
		setSimpleData("wp", getProperty("PROP_ADDORDEREDITEMS_EXTINFO_D"));
		setSimpleData("wx", getProperty("PROP_ADDORDEREDITEMS_ACQ_LIBR_D"));
		setSimpleData("wc", getProperty("PROP_ADDORDEREDITEMS_DATE_RECEIVED_D"));
		setSimpleData("wm", getProperty("PROP_ADDORDEREDITEMS_SHOW_BIB_DESC_HELPER_S"));
		setSimpleData("w4", getProperty("PROP_ADDORDEREDITEMS_SHOW_FIND_HLDC_HELPER_S"));
		setSimpleData("zx", getProperty("PROP_ADDORDEREDITEMS_SHOW_GLOBAL_COPY_EDIT_HELPER_S"));
		setSimpleData("xy", getProperty("PROP_ADDORDEREDITEMS_SHOW_MODIFY_TITLE_HELPER_S"));
		setSimpleData("xz", getProperty("PROP_ADDORDEREDITEMS_SHOW_LIST_THE_CATALOG_HELPER_S"));
		setSimpleData("xu", getProperty("PROP_ADDORDEREDITEMS_SPINELABEL_PREVIEW_H"));
		setSimpleData("xv", getProperty("PROP_ADDORDEREDITEMS_SPINELABEL_H"));
	}

	/**
	 * Writes every field straight back with no checks and always returns true.
	 */
	protected boolean finalizeProperty() {
		setProperty("PROP_ADDORDEREDITEMS_RECEIVE_NS", getSimpleData("yg"));
		setProperty("PROP_ADDORDEREDITEMS_EDIT_ITEMIDS_NS", getSimpleData("yc"));
		setProperty("PROP_ADDORDEREDITEMS_DISPOSEITEMS_NS", getSimpleData("wu"));
		setProperty("PROP_ADDORDEREDITEMS_LABEL_NS", getSimpleData("yr"));
		setProperty("PROP_ADDORDEREDITEMS_DIRECTPRT_NS", getSimpleData("yq"));
		setProperty("PROP_ADDORDEREDITEMS_LKUP_RBD", getSimpleData("wt"));
		setProperty("PROP_ADDORDEREDITEMS_LKUP_TYPE_D", getSimpleData("ws"));
		setProperty("PROP_ADDORDEREDITEMS_LKUP_LIBR", getSimpleData("yj"));
		setProperty("PROP_ADDORDEREDITEMS_EXTINFO_D", getSimpleData("wp"));
		setProperty("PROP_ADDORDEREDITEMS_ACQ_LIBR_D", getSimpleData("wx"));
		setProperty("PROP_ADDORDEREDITEMS_DATE_RECEIVED_D", getSimpleData("wc"));
		setProperty("PROP_ADDORDEREDITEMS_SHOW_BIB_DESC_HELPER_S", getSimpleData("wm"));
		setProperty("PROP_ADDORDEREDITEMS_SHOW_FIND_HLDC_HELPER_S", getSimpleData("w4"));
		setProperty("PROP_ADDORDEREDITEMS_SHOW_GLOBAL_COPY_EDIT_HELPER_S", getSimpleData("zx"));
		setProperty("PROP_ADDORDEREDITEMS_SHOW_MODIFY_TITLE_HELPER_S", getSimpleData("xy"));
		setProperty("PROP_ADDORDEREDITEMS_SHOW_LIST_THE_CATALOG_HELPER_S", getSimpleData("xz"));
		setProperty("PROP_ADDORDEREDITEMS_SPINELABEL_PREVIEW_H", getSimpleData("xu"));
		setProperty("PROP_ADDORDEREDITEMS_SPINELABEL_H", getSimpleData("xv"));
		return true;
	}

	protected void drawPropertyScreen() {
		setScreenTitle(" $<set_properties>");
		drawScreen(new AddOrderedItemsPropertyScreen(), true);
	}

	protected void handleUserAction(ActionObject actionObject) {
		// Base handling runs first, then helper buttons (screen button actions) open a child property
		// state.
		super.handleUserAction(actionObject);
		// Only screen-button actions get extra handling here; other action types are left to the
		// base class.
		switch (getActionType(actionObject)) {
		case ActionObject.ACTION_SCREEN_BUTTON: // '\006'
			// Pulls the current screen values into simple data before a child state starts, so
			// edits made on this screen are not lost.
			fetchScreenData();
			switch (getScreenButtonActionId(actionObject)) {
			// Button id 1 opens the bibliographic description helper, 256 the modify-title helper
			// and 128 the global copy edit helper.
			case 1: // '\001'
				startChildState(new BibliographicDescriptionHelperProperty());
				break;

			case 256:
				startChildState(new ModifyTitleHelperProperty());
				break;

			case 128:
				startChildState(new GlobalCopyEditHelperProperty());
				break;

  	// Other button ids get nothing beyond what the base handling already did.
  	default:
    break;
			}
  break;

		default:
			break;
		}
	}
}
