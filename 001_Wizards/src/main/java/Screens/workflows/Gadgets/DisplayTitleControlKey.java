package Screens.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.Screens.DisplayPolicies;

/**
 * The parts of a control key (title control key rules, MARC tag hierarchy): the key's parts are
 * kept in the order picked, which the up and down buttons change.
 */
public class DisplayTitleControlKey extends DisplayPolicies {

	public DisplayTitleControlKey(Object verifyList) {
		super(verifyList);
		sortListTo(false);
	}

	protected void drawScreen() {
		super.drawScreen();
		drawMoveButtons();
	}
}
