package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The add brief title screen: the title's fields from the template ("LT": tag ND, indicators
 * IND1 and IND2, text NE, the last three editable), then the item: call number (NA), item id
 * (NR, AUTO or typed), library (NS), item type (IG), home location (IN), categories (NX, NY),
 * permanent (IT) and circulate (IX). The helper form is the same.
 */
public class AddBriefTitleScreen extends RowScreen {

	public AddBriefTitleScreen(boolean helper) {
	}

	protected void drawScreen() {
		TableUnit table = createTable("LT", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "ND", "$<tag:u>", 0, false);
		addColumnTable(table, "IND1", "$<ind1:u>", 0, true);
		addColumnTable(table, "IND2", "$<ind2:u>", 0, true);
		addColumnTable(table, "NE", "$<text:u>", 0, true);
		setExpandableTable(table);
		addTable(table);

		newline();
		GroupBoxUnit box = createGroupBox(" $<item:u> ", GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, "$<call_number:3u>", "NA", 30);
		addWriteRow(box, "$<itemID:3u>", "NR", 20);
		addVerifyRow(box, "$<library:3u>", "NS", "*LIBR");
		addVerifyRow(box, "$<item_type:3u>", "IG", "*ITYP");
		addVerifyRow(box, "$<home_location:3u>", "IN", "*LOCN");
		addVerifyRow(box, "$<item_cat1:3u>", "NX", "*ICT1");
		addVerifyRow(box, "$<item_cat2:3u>", "NY", "*ICT2");
		addCheckRow(box, "$<permanent>", "IT");
		addCheckRow(box, "$<circulate>", "IX");
	}

	private void addVerifyRow(GroupBoxUnit box, String label, String code, String policy) {
		addLabeledComponentToGroupBox(box, label, LEFT, null, code, new VerifyFieldUnit(stack, policy, 16));
		newlineToGroupBox(box);
	}
}
