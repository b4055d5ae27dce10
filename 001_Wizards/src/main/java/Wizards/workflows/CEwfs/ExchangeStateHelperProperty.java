package Wizards.workflows.CEwfs;

import Screens.workflows.CEwfs.ExchangeStateHelperPropertyScreen;

import Wizards.shared.SubroutineProperty;

/**
 *
 * This will allow the user to select the output format used when the Exchange State
 * table data is saved.
 *
 */
public class ExchangeStateHelperProperty extends SubroutineProperty {

	/**
	 * Constructor
	 */
	public ExchangeStateHelperProperty(){
		super();
	}

	/**
	 * Initialize the property for display
	 * @see Wizards.shared.SubroutineProperty#initializeProperty()
	 */
	public void initializeProperty() {
		// Screen field "w1" holds EXCHANGE_STATE_OUTPUT_FORMAT. ExchangeStateState writes
		// tab-separated files only when the value is "t" and comma-separated files for any other
		// value.
		setSimpleData("w1", getProperty("EXCHANGE_STATE_OUTPUT_FORMAT"));
	}

	/**
	 * Finalize the property changes
	 * @see Wizards.shared.SubroutineProperty#finalizeProperty()
	 */
	protected boolean finalizeProperty() {
		// Always returns true, so any value typed into "w1" is saved without a check.
		setProperty("EXCHANGE_STATE_OUTPUT_FORMAT", getSimpleData("w1"));
		return true;
	}
	
	/**
	 * Draw the property screen.
	 * @see Wizards.shared.SubroutineProperty#drawPropertyScreen()
	 */
	protected void drawPropertyScreen() {
		setScreenTitle("$<exchange_state_helper_config>");
		drawScreen(new ExchangeStateHelperPropertyScreen(), true);
	}
	
	/**
	 * The canned folders are presented.
	 * @return
	 */
	protected boolean isPresentDefaults(){
		// Of the three sections, only the defaults are presented here.
		return true;
	}

	/**
	 * We never want to present the behaviors.
	 * @return
	 */
	protected boolean isPresentBehaviors(){
		return false;
	}

	/**
	 * We never want to present the helpers.
	 * @return
	 */
	protected boolean isPresentHelpers(){
		return false;
	}

}
