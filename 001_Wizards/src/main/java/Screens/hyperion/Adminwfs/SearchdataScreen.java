package Screens.hyperion.Adminwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.subroutine.Clib;

/**
 * The search of SearchOrgunit, above its results. Simple (src simplesearch): the type (fa) and the
 * words (fcc), searched in all fields (screen button 1), the name (3), the alternate id (4) or the
 * description (5). Advanced: up to three rows of type, field and words (fa fb fcd, fe ff fg, fi fj
 * fk) joined by operators (fd, fh), searched with screen button 2. The fields of a type come from
 * its extended metadata.
 */
public class SearchdataScreen extends RowScreen {

	private static final String TYPES = "+$<any_uc>;ANY|*ORGA";
	private static final String OPERATORS = "+$<and_uc>;AND|+$<or_uc>;OR|+$<not_uc>;NOT";
	private static final String FIELDS = "FLOW:Wizards.hyperion.Adminwfs.SearchExtAttrVerifyList";

	private GroupBoxUnit box;

	protected void drawScreen() {
		box = addRowBox();
		if (Clib.strEqual(getSimpleData("src"), "simplesearch")) {
			addVerifyRow("$<type:3c>", "fa", TYPES, true);
			addWriteRow(box, "$<search_for:3c>", "fcc", 40);
			addButton(createButtonInGroupBox(box, 1, "$<search:u>"));
			addButton(createButtonInGroupBox(box, 3, "$<name:u>"));
			addButton(createButtonInGroupBox(box, 4, "$<alt_id:u>"));
			addButton(createButtonInGroupBox(box, 5, "$<description:u>"));
		} else {
			addTermRow("fa", "fb", FIELDS + "1", "fcd", true);
			addVerifyRow("$<operator:3c>", "fd", OPERATORS, false);
			addTermRow("fe", "ff", FIELDS + "2", "fg", false);
			addVerifyRow("$<operator:3c>", "fh", OPERATORS, false);
			addTermRow("fi", "fj", FIELDS + "3", "fk", false);
			addButton(createButtonInGroupBox(box, 2, "$<search:u>"));
		}
	}

	private void addTermRow(String type, String field, String fields, String words, boolean transparent) {
		addVerifyRow("$<type:3c>", type, TYPES, transparent);
		addVerifyRow("$<field:3c>", field, fields, false);
		addWriteRow(box, "$<search_for:3c>", words, 40);
	}

	private void addVerifyRow(String label, String code, String list, boolean transparent) {
		VerifyFieldUnit field = createVerifyField(list, 20);
		addLabeledComponentToGroupBox(box, label, LEFT, null, code, field);
		// after the value is set, which would otherwise be taken for the user's change
		if (transparent)
			setTransparentVerifyField(field);
		newlineToGroupBox(box);
	}
}
