package Screens.workflows.Policywfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;

/**
 * The fund and distribution clusters an order map adds (AddFundDistClusterState): single or
 * multiple funding ("wa", S or M) and how many ("wb"), the split of a multiple funding ("wc",
 * percent) and its splits ("wd"), holding or user distribution ("we", H or U) and how many
 * ("wf").
 */
public class AddFundDistClusterScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = addRowBox();
		addChoice(box, "$<single_funding:u>;S|$<multiple_funding:u>;M", "wa");
		addWriteRow(box, "$<number_of_fundings:3u>", "wb", 3);
		addChoice(box, "$<percent_split:u>;P", "wc");
		addWriteRow(box, "$<number_of_splits:3u>", "wd", 3);
		addChoice(box, "$<holding_distribution:u>;H|$<user_distribution:u>;U", "we");
		addWriteRow(box, "$<number_of_distributions:3u>", "wf", 3);
	}

	private void addChoice(GroupBoxUnit box, String choices, String code) {
		RadioButtonUnit choice = createRadioButtonInGroupBox(box, choices, getSimpleData(code), false);
		setDatacodeRadioButton(choice, code);
		addRadioButton(choice);
		newlineToGroupBox(box);
	}
}
