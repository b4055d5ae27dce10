package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;

/**
 * The user charges screen: the user (UO) with the current user button (507), select all (wr),
 * a new due date (wt) given to the checked charges while ws is set, and the user's charges
 * ("LE"): the check (wa), the item, the due date, which the edit cell (column 2) changes, and
 * the date that stays as it is (CQ), with the server's message (MA) of each.
 */
public class UserChargesScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, "$<user_id:3u>", "UO", 20);
		addButton(createButtonInGroupBox(box, 507, "$<current_user:u>"));
		newlineToGroupBox(box);
		addCheckRow(box, "$<select_all:u>", "wr");
		drawDateRows(box);
		newline();

		TableUnit table = createTable("LE", 0);
		addColumnTable(table, "wa", "$<select:u>", TABLE_COLUMN_BOOLEAN, TABLE_CELL_EDITABLE);
		addColumnTable(table, "IB", "$<item_id:u>", 0, false);
		drawDateColumns(table);
		addColumnTable(table, "NQ", "$<title:u>", 0, false);
		addColumnTable(table, "MA", "$<message:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}

	/**
	 * The new due date (wt) and whether it goes to the checked charges (ws).
	 */
	protected void drawDateRows(GroupBoxUnit box) {
		addWriteRow(box, "$<new_due_date:3u>", "wt", 16);
		addCheckRow(box, "$<apply_to_selected:u>", "ws");
	}

	/**
	 * The edit cell (column 2) and the date shown beside it.
	 */
	protected void drawDateColumns(TableUnit table) {
		addColumnTable(table, "CF", "$<date_due:u>", 0, TABLE_CELL_EDITABLE);
		addColumnTable(table, "CQ", "$<date_claims_returned:u>", 0, false);
	}
}
