package Screens.standalone.Circwfs;

import Screens.shared.PropertyScreen;

/**
 * The offline check out properties: the slip printed for the charges (yf: NONE, SLIP for the due
 * date slip, RECT for the charge slip), with buttons 100 and 101 opening the settings of those
 * slips.
 */
public class ChargeItemPropScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new SlipChoiceBlock(
			"$<none>;NONE|$<due_date_slip>;SLIP|$<charge_slip>;RECT",
			new int[] { 100, 101 },
			new String[] { "$<due_date_slip_settings>", "$<charge_slip_settings>" }));
	}
}
