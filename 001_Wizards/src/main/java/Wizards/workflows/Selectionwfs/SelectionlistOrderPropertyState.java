/*
 * Copies each selection-list-order property into a simple data code so the property screen can
 * edit it, and writes the codes back afterwards. initializeProperty fills codes such as "yd",
 * "wa", "wt" and "wm" from their properties before drawPropertyScreen shows the screen.
 * finalizeProperty stores the same pairs back and always returns true, so no value is rejected
 * here. The two methods must list the same code/property pairs; a code edited on screen but left
 * out of finalizeProperty is not saved.
 */
package Wizards.workflows.Selectionwfs;

import Screens.workflows.Selectionwfs.SelectionlistOrderPropertyScreen;

public class SelectionlistOrderPropertyState extends SelectionlistPropertyState {

	public void initializeProperty() {
		// SubroutineProperty behaviors
		setSimpleData(
				"yd",
				getProperty("PROP_SELECTLISTORDER_REVIEW_LINES_S"));
		setSimpleData(
				"wi",
				getProperty("PROP_SELECTLISTORDER_UNSHADOW_S"));
		setSimpleData(
				"wd",
				getProperty("PROP_SELECTLISTORDER_MODE_D"));
		setSimpleData(
				"wc",
				getProperty("PROP_SELECTLISTORDER_ORDER_DATE_READY_D"));
		setSimpleData(
				"wb",
				getProperty("PROP_SELECTLISTORDER_ORDER_TYPE_D"));
		setSimpleData(
				"wa",
				getProperty("PROP_SELECTLISTORDER_VENDOR_D"));

		// SubroutineProperty Lookup defaults
		setSimpleData(
				"wt",
				getProperty("PROP_SELECTLISTORDER_LKUP_RBD"));
		setSimpleData(
				"ws",
				getProperty("PROP_SELECTLISTORDER_LKUP_TYPE_D"));
		setSimpleData(
				"yj",
				getProperty("PROP_SELECTLISTORDER_LKUP_LIBR_D"));

		// Flags for whether the find-holdings and bibliographic-description helpers are shown.
		setSimpleData(
				"w4",
				getProperty("PROP_SELECTLISTORDER_SHOW_FIND_HLDC_HELPER_S"));

		setSimpleData(
				"wm",
				getProperty("PROP_SELECTLISTORDER_SHOW_BIB_DESC_HELPER_S"));
	}

	protected boolean finalizeProperty() {

		// SubroutineProperty Behavior Values
		setProperty(
				"PROP_SELECTLISTORDER_REVIEW_LINES_S",
				getSimpleData("yd"));
		setProperty(
				"PROP_SELECTLISTORDER_UNSHADOW_S",
				getSimpleData("wi"));
		setProperty(
				"PROP_SELECTLISTORDER_MODE_D",
				getSimpleData("wd"));
		setProperty(
				"PROP_SELECTLISTORDER_ORDER_DATE_READY_D",
				getSimpleData("wc"));
		setProperty(
				"PROP_SELECTLISTORDER_ORDER_TYPE_D",
				getSimpleData("wb"));
		setProperty(
				"PROP_SELECTLISTORDER_VENDOR_D",
				getSimpleData("wa"));

		// SubroutineProperty Lookup defaults
		setProperty(
				"PROP_SELECTLISTORDER_LKUP_RBD",
				getSimpleData("wt"));
		setProperty(
				"PROP_SELECTLISTORDER_LKUP_TYPE_D",
				getSimpleData("ws"));
		setProperty(
				"PROP_SELECTLISTORDER_LKUP_LIBR_D",
				getSimpleData("yj"));

		// SubroutineProperty Find Holdings & Bib Description helper Property
		setProperty(
				"PROP_SELECTLISTORDER_SHOW_FIND_HLDC_HELPER_S",
				getSimpleData("w4"));
		setProperty(
				"PROP_SELECTLISTORDER_SHOW_BIB_DESC_HELPER_S",
				getSimpleData("wm"));
		return true;
	}

	/**
	 * Builds a fresh screen each time it is drawn; the values it shows come from the codes set in
	 * initializeProperty.
	 */
	protected void drawPropertyScreen() {
		setScreenTitle(" $<set_properties>");
		SelectionlistOrderPropertyScreen screen = new SelectionlistOrderPropertyScreen();
		drawScreen(screen, true);
	}

}
