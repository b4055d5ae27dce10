package Screens.workflows.Gadgets;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;

/**
 * The single dates of a value ("q0" each): a date is added (button 1) or the highlighted one
 * removed (button 2); given back joined by commas.
 */
public class DisplaySingleDateList extends DisplayMultipleObjectSelection {

	private static final String[] CODES = {"q0"};

	public DisplaySingleDateList() {
		super(CODES, CODES, "|");
	}

	protected void drawEntryPane() {
		addWriteRow("$<date:3u>", "q0", 10);
		GroupBoxUnit buttons = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(buttons, LEFT);
		addGroupBox(buttons);
		ButtonUnit add = createButtonInGroupBox(buttons, 1, "$<nsbutton_add:u>");
		addButton(add);
		ButtonUnit remove = createButtonInGroupBox(buttons, 2, "$<nsbutton_remove:u>");
		addButton(remove);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "q0", "$<date:u>", 0, false);
	}

	/**
	 * The date highlighted in the list, or "" when none is.
	 */
	public String getSelectedEntry() {
		DataList row = getSelected(getListCode());
		return row == null ? "" : getEntryData(row, "q0");
	}

	/**
	 * Highlights the row of the date given.
	 */
	public void setSelectedValue(String date) {
		for (int i = 0; i < getListSize(getListCode()); i++) {
			if (date.equals(getEntryData(getListEntry(getListCode(), i), "q0")))
				setSelectedIndex(getListCode(), i);
		}
	}

	/**
	 * Shows the list after the highlighted date left it.
	 */
	public void removeSelected() {
		refreshScreen();
	}
}
