package Screens.standalone.Circwfs;

import Screens.shared.PropertyScreen;

/**
 * The offline renew properties: whether a due date slip is printed (yf: NONE or SLIP), with
 * button 100 opening the settings of that slip.
 */
public class RenewItemPropScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new SlipChoiceBlock("$<none>;NONE|$<due_date_slip>;SLIP",
			new int[] { 100 }, new String[] { "$<due_date_slip_settings>" }));
	}
}
