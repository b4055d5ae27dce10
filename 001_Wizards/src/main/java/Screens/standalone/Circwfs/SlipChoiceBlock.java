package Screens.standalone.Circwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ScreenBlock;

/**
 * The defaults of an offline circulation property screen: the slip to print (yf, NONE when none
 * is chosen) and one button per slip whose settings can be opened. A button's id is the screen
 * button action id the property state switches on.
 */
class SlipChoiceBlock extends ScreenBlock {

	private String choices;
	private int[] button_ids;
	private String[] button_labels;

	/**
	 * @param choices       the radio choices, "label;VALUE" joined by "|"
	 * @param button_ids    the ids of the slip settings buttons
	 * @param button_labels their labels, in the same order
	 */
	SlipChoiceBlock(String choices, int[] button_ids, String[] button_labels) {
		this.choices = choices;
		this.button_ids = button_ids;
		this.button_labels = button_labels;
	}

	protected void drawScreen() {
		GroupBoxUnit slip_box = createGroupBox(" $<print_slip> ", GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(slip_box, LEFT);
		addGroupBox(slip_box);

		RadioButtonUnit slip_choice = createRadioButtonInGroupBox(slip_box, choices, "NONE", false);
		setDatacodeRadioButton(slip_choice, "yf");
		addRadioButton(slip_choice);
		for (int i = 0; i < button_ids.length; i++) {
			newlineToGroupBox(slip_box);
			addButton(createButtonInGroupBox(slip_box, button_ids[i], button_labels[i]));
		}
	}
}
