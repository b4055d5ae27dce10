package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundReviewAllPropertyScreen;

import Wizards.shared.SubroutineProperty;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.StateObject;

/**
 * This is the state that handles the property screen
 */
public class FundReviewAvailablePropertyState extends SubroutineProperty {
	/**
	 * @param state not used
	 */
	public FundReviewAvailablePropertyState(StateObject state) {
	}

	public boolean isPresentDefaults() {
		return true;
	}

	public boolean isPresentHelpers() {
		return false;
	}

	public boolean isPresentBehaviors() {
		return true;
	}

	@Override
	public void initializeProperty() {
		// Both Y and A are stored in wh as Y, and anything else as N. Finalizing therefore writes
		// an A back as Y.
		String data = getProperty("PROP_FUNDREVIEWAVAIL_LIST_ALL_SEL_RBD");
		if (Clib.strEqual(data, "Y") || Clib.strEqual(data, "A")) {
			setSimpleData("wh", "Y"); 
		}
	    else {
			setSimpleData("wh", "N");
	    }
		data = getSimpleData("wh");
//		set current values to both next and back
		setSimpleData("wm", getProperty("PROP_FUNDREVIEWAVAIL_LKUP_RBD"));
		setSimpleData("wn", getProperty("PROP_FUNDREVIEWAVAIL_LKUP_BY_D"));
		setSimpleData("wd", getProperty("PROP_FUNDREVIEWAVAIL_SKIP_ALL_SELECTED_STEP_S"));																
	}

	/** draw the property screen */
	@Override
	protected void drawPropertyScreen() {
		setScreenTitle(" $<set_properties>");
		// The argument 2 selects this screen's layout variant.
		drawScreen(new FundReviewAllPropertyScreen(2),true);
	}

	/** finalize the property, stores the screen values as properties */
	@Override
	protected boolean finalizeProperty() {
		setProperty("PROP_FUNDREVIEWAVAIL_LKUP_RBD", getSimpleData("wm"));
		setProperty("PROP_FUNDREVIEWAVAIL_LKUP_BY_D", getSimpleData("wn"));
		setProperty("PROP_FUNDREVIEWAVAIL_LIST_ALL_SEL_RBD", getSimpleData("wh"));
		setProperty("PROP_FUNDREVIEWAVAIL_SKIP_ALL_SELECTED_STEP_S", getSimpleData("wd"));	
		return true;
	}
}
