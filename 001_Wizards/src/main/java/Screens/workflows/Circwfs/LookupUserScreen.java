package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.subroutine.Clib;

/**
 * The lookup user screen: search or browse (k0, the state redraws on a change), the search by
 * (wa) and the term (wb), the search built so far (wy), the search (50), and (51), or (52) and
 * current user (53) buttons, browse backward (3) and forward (4), and the users found ("LA":
 * name UA, id UO, profile PE, library UM) and user groups found ("LJ": group 4c, P2).
 */
public class LookupUserScreen extends RowScreen {

	public static final String CRITERIA = "$<user_name:u>;USNM|$<group_id:u>;GRID";
	public static final String SEARCH_TYPES = "$<search:u>;Search|$<browse:u>;Browse";

	public LookupUserScreen(int calledFrom) {
	}

	/**
	 * The label of the search by chosen (wa), which the state puts before the term in wy.
	 */
	public String getDisplayValue() {
		String criteria = getSimpleData("wa");
		for (String choice : CRITERIA.split("\\|")) {
			if (Clib.strEqual(choice.substring(choice.indexOf(';') + 1), criteria))
				return choice.substring(0, choice.indexOf(';'));
		}
		return criteria == null ? "" : criteria;
	}

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addRadioRow(box, "k0", SEARCH_TYPES);
		addRadioRow(box, "wa", CRITERIA);
		addWriteRow(box, "$<search_for:3u>", "wb", 40);
		addLabeledComponentToGroupBox(box, "$<search:3u>", LEFT, null, "wy", new ReadFieldUnit(60));
		newlineToGroupBox(box);
		addButton(createButtonInGroupBox(box, 50, "$<search:u>"));
		addButton(createButtonInGroupBox(box, 51, "$<and:u>"));
		addButton(createButtonInGroupBox(box, 52, "$<or:u>"));
		addButton(createButtonInGroupBox(box, 53, "$<current_user:u>"));
		if (Clib.strEqual(getSimpleData("k0"), "Browse")) {
			addButton(createButtonInGroupBox(box, 3, "$<backward:u>"));
			addButton(createButtonInGroupBox(box, 4, "$<forward:u>"));
		}

		newline();
		TableUnit users = createTable("LA", 0);
		sortTable(users, true, -1);
		addColumnTable(users, "UA", "$<user_name:u>", 0, false);
		addColumnTable(users, "UO", "$<user_id:u>", 0, false);
		addColumnTable(users, "PE", "$<profile:u>", 0, false);
		addColumnTable(users, "UM", "$<library:u>", 0, false);
		setExpandableTable(users);
		addTable(users);

		newline();
		TableUnit groups = createTable("LJ", 0);
		sortTable(groups, true, -1);
		addColumnTable(groups, "4c", "$<user_group:u>", 0, false);
		addColumnTable(groups, "P2", "$<group_id:u>", 0, false);
		setExpandableTable(groups);
		addTable(groups);
	}

	/**
	 * Radio choices on their own row; a change tells the state.
	 */
	private void addRadioRow(GroupBoxUnit box, String code, String choices) {
		String first = choices.substring(choices.indexOf(';') + 1).split("\\|")[0];
		com.velsanix.platform.api.RadioButtonUnit radio =
			createRadioButtonInGroupBox(box, choices, first, false);
		setDatacodeRadioButton(radio, code);
		setTransparentRadioButton(radio);
		addRadioButton(radio);
		newlineToGroupBox(box);
	}
}
