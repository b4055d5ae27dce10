package Screens.workflows.Sysutilwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;

/**
 * The holding code X12 table of ModifyHoldingCodeX12Table: the table policy's name ("uc") and
 * description ("ud"), then its entries ("lX"), each its own policy ("uc") with the X12 code
 * ("ue") of the holding code made of library, location, item type and item categories
 * ("uf" to "uj"), the fields saveAction edits.
 */
public class DisplayX12Table extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addWriteRow(box, "$<name:3u>", "uc", 20);
		addWriteRow(box, "$<description:3u>", "ud", 40);

		newline();
		TableUnit table = createTable("lX", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "uc", "$<name:u>", 0, false);
		addColumnTable(table, "ue", "$<hold_code_x12>", 0, true);
		addColumnTable(table, "uf", "$<library:u>", 0, true);
		addColumnTable(table, "ug", "$<locn:u>", 0, true);
		addColumnTable(table, "uh", "$<item_type:u>", 0, true);
		addColumnTable(table, "ui", "$<P530:c>", 0, true);
		addColumnTable(table, "uj", "$<P531:c>", 0, true);
		setExpandableTable(table);
		addTable(table);
	}
}
