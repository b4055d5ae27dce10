/*
 * Edits the defaults for a detailed hold-count helper. initializeProperty copies three stored
 * properties into fields wh, wi and wj, and finalizeProperty writes those fields back under the
 * same keys, so both methods must keep the same pairing.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.DetailedHoldCountHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

public class DetailedHoldCountHelperProperty  extends SubroutineProperty {

	//------------------------------------------------------------------------------
	// Set up screen data fields
	//
	//
	public void initializeProperty() {
		this.setSimpleData("wh", this.getProperty("PROP_HOLDCOUNT_LIBRARY_D"));
		this.setSimpleData("wi", this.getProperty("PROP_HOLDCOUNT_LEVEL_D"));
		this.setSimpleData("wj", this.getProperty("PROP_HOLDCOUNT_RANGE_D"));
	}
	//------------------------------------------------------------------------------


	//------------------------------------------------------------------------------
	// Determine which tabs should be included on this screen
	//
	//
	protected boolean isPresentDefaults() { return true; }
	/**
	 * Only the defaults tab is shown, matching the fact that only default values are loaded and
	 * saved.
	 */
	protected boolean isPresentBehaviors() { return false; }
	protected boolean isPresentHelpers() { return false; }
	//------------------------------------------------------------------------------



	//------------------------------------------------------------------------------
	// Store screen information
	//
	//
	protected boolean finalizeProperty( ) {
		this.setProperty("PROP_HOLDCOUNT_LIBRARY_D", this.getSimpleData("wh"));
		this.setProperty("PROP_HOLDCOUNT_LEVEL_D", this.getSimpleData("wi"));
		this.setProperty("PROP_HOLDCOUNT_RANGE_D", this.getSimpleData("wj"));

		// Always returns true, so saving never rejects the entered values.
		return true;
	}

	//------------------------------------------------------------------------------
	// Draw the property screen
	//
	//
	protected void drawPropertyScreen() {
		// The title joins two message keys, and the screen is drawn after the title is set.
		this.setScreenTitle("$<detailed_hold_count:1>$<set_properties>");

		DetailedHoldCountHelperPropertyScreen screen = new DetailedHoldCountHelperPropertyScreen();
		drawScreen(screen, true);
	}
	//------------------------------------------------------------------------------

}
