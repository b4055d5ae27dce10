package Screens.standalone.Circwfs;

import Screens.shared.PropertyScreen;

import com.velsanix.platform.api.CheckBoxUnit;

/**
 * The offline discharge properties: whether a discharge receipt is printed (yf: NONE or RECT),
 * with button 101 opening the receipt settings, and whether the date discharged is kept from one
 * discharge to the next (wt).
 */
public class DischargeItemPropScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new SlipChoiceBlock("$<none>;NONE|$<discharge_receipt>;RECT",
			new int[] { 101 }, new String[] { "$<discharge_receipt_settings>" }) {
			protected void drawScreen() {
				super.drawScreen();
				newline();
				CheckBoxUnit persist_check_box = createCheckBox("N");
				setDatacodeCheckBox(persist_check_box, "wt");
				persist_check_box.setLabel("$<persist_discharge_date>");
				setAnchorCheckBox(persist_check_box, LEFT);
				addCheckBox(persist_check_box);
			}
		});
	}
}
