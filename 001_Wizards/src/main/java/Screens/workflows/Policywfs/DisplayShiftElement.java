package Screens.workflows.Policywfs;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicScreen;

import javax.swing.SwingUtilities;

/**
 * The elements of one group ("Lp", in position order: name "Vl", description "ud") with the
 * element to shift highlighted, and the buttons that move it up (1) and down (2). The state
 * renumbers and sorts the list after each move.
 */
public class DisplayShiftElement extends BasicScreen {

	private DataList parent;
	private DataList element;

	/**
	 * @param parent the group the element is in
	 * @param element the element to shift
	 */
	public DisplayShiftElement(DataList parent, DataList element) {
		this.parent = parent;
		this.element = element;
	}

	protected void drawScreen() {
		addLabelField(createLabelField(getEntryData(parent, "Vl")));
		newline();
		TableUnit table = createTable("Lp", 0);
		addColumnTable(table, "Vl", "$<name:u>", 0, false);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
		newline();
		GroupBoxUnit buttons = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(buttons, LEFT);
		addGroupBox(buttons);
		ButtonUnit up = createButtonInGroupBox(buttons, 1, "$<up:u>");
		addButton(up);
		ButtonUnit down = createButtonInGroupBox(buttons, 2, "$<down:u>");
		addButton(down);
		highlightElement();
	}

	/**
	 * The row highlighted.
	 */
	public int getSelectedIndex() {
		return getSelectedIndex("Lp");
	}

	public void moveUp() {
		move(getSelectedIndex() - 1);
	}

	public void moveDown() {
		move(getSelectedIndex() + 1);
	}

	/**
	 * Highlights the row the element goes to; the table is shown again once the state has sorted
	 * the list.
	 */
	private void move(final int row) {
		if (row < 0 || row >= getListSize("Lp"))
			return;
		setSelectedIndex("Lp", row);
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				refreshScreen();
			}
		});
	}

	private void highlightElement() {
		for (int i = 0; i < getListSize("Lp"); i++) {
			if (getEntryData(getListEntry("Lp", i), "ub").equals(getEntryData(element, "ub")))
				setSelectedIndex("Lp", i);
		}
	}
}
