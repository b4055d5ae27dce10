package Screens.standalone.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;

/**
 * The layout the offline circulation screens share: the entry fields the wizard reads, then the
 * table of the items handled so far ("LT"), in the order the wizard appended them.
 */
public abstract class ItemListScreen extends RowScreen {

	private GroupBoxUnit entry_box;

	protected void drawScreen() {
		entry_box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(entry_box, LEFT);
		addGroupBox(entry_box);
		drawEntries();

		newline();

		TableUnit item_table = createTable("LT", 0);
		// -1 keeps the entries in list order instead of sorting them.
		sortTable(item_table, true, -1);
		drawColumns(item_table);
		setExpandableTable(item_table);
		addTable(item_table);
	}

	/**
	 * Draws the entry fields with addEntryRow.
	 */
	protected abstract void drawEntries();

	/**
	 * Adds the columns of the "LT" table.
	 */
	protected abstract void drawColumns(TableUnit table);

	/**
	 * A labelled entry field on its own row.
	 */
	protected void addEntryRow(String label, String code, int length) {
		addWriteRow(entry_box, label, code, length);
	}
}
