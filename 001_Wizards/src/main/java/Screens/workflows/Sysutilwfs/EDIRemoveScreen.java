package Screens.workflows.Sysutilwfs;

import com.velsanix.platform.api.TableUnit;

/**
 * The EDI transactions of EDIScreen with a check box column ("wa", Y when checked) marking the
 * rows EDIManagerRemoveState removes. The title names the incoming or outgoing list.
 */
public class EDIRemoveScreen extends EDIScreen {

	private boolean incoming;

	public EDIRemoveScreen(boolean incoming) {
		this.incoming = incoming;
		vendorColumn = 4;
	}

	protected void drawScreen() {
		drawTitledLine(LINE_LOWERED, incoming ? "$<incoming:u>" : "$<outgoing:u>");
		newline();
		super.drawScreen();
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "wa", "$<remove:u>", TABLE_COLUMN_BOOLEAN, TABLE_CELL_EDITABLE);
		super.drawColumns(table);
	}
}
