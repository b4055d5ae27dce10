/*
 * Specializes the inherited data-range wizard for birth dates by giving it a title and a
 * BirthDateRangeListScreen.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.BirthDateRangeListScreen;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.DataRangesWizard;

public class BirthDateRangeListWizard extends DataRangesWizard {

	public BirthDateRangeListWizard () {
		super ();
	}

	protected GadgetStateObject gadgetStart () {
		return new BirthDateRangeListStart ();
	}

	protected class BirthDateRangeListStart extends DataRangesStartState {

		protected BirthDateRangeListStart () {
			super ();
		}

		protected void setGadgetScreenTitle() {
			setScreenTitle ("$<birthdate_choice:c>");
		}

		protected void drawDataRangeScreen () {
			// The screen is stored on the outer wizard so the inherited code works with this
			// instance.
			BirthDateRangeListWizard.this.screen = new BirthDateRangeListScreen ();
			drawScreen (BirthDateRangeListWizard.this.screen, true);
		}
	}
}
