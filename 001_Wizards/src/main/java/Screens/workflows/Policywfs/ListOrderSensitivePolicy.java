package Screens.workflows.Policywfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.graphics.Table;

/**
 * The policies of a type whose order the server keeps (ListOrderedPolicies): the list ("Lp") in the
 * server's order, each policy's name ("uc"), description ("ud") and the fields its type shows, with
 * the search of its type above: the values searched for ("q0" to "q3", ALL for any) and the buttons
 * that find the last match (1), the one before the policy chosen (2), an exact match (4) and set
 * every value back to ALL (3). Rows cut or copied from the list (the table's menu) are kept until
 * they are put before or after another.
 */
public class ListOrderSensitivePolicy extends PolicyTableScreen {

	protected static final String ALL = "|+$<all:u>;ALL";

	private int mode;

	private DataList[] cutPendingEntry;

	protected void drawScreen() {
		String[] search = searchFields();
		if (search.length > 0) {
			GroupBoxUnit box = createGroupBox("$<search:u>", GROUPBOX_STYLE_NONE);
			setAnchorGroupBox(box, LEFT);
			addGroupBox(box);
			for (int i = 0; i < search.length; i += 3) {
				addLabeledComponentToGroupBox(box, search[i + 1], LEFT, null, search[i],
					new VerifyFieldUnit(stack, search[i + 2], 20));
				newlineToGroupBox(box);
			}
			addButton(createButtonInGroupBox(box, 1, "$<search:u>"));
			addButton(createButtonInGroupBox(box, 2, "$<search_next:u>"));
			addButton(createButtonInGroupBox(box, 4, "$<exact_search:u>"));
			addButton(createButtonInGroupBox(box, 3, "$<clear:u>"));
			newline();
		}
		addPolicyTable("Lp", null, columns());
	}

	/**
	 * The search fields: code, label and verify list of each.
	 */
	protected String[] searchFields() {
		return new String[0];
	}

	/**
	 * The policies chosen in the list, in its order.
	 */
	public DataList[] getSelected() {
		Table table = (Table) findTable((java.awt.Container) getCurrentScreen(), "Lp");
		int[] rows = table == null ? new int[0] : table.getSelectedRows();
		DataList[] selected = new DataList[rows.length];
		for (int i = 0; i < rows.length; i++)
			selected[i] = table.getEntry(rows[i]);
		return selected;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * The rows cut or copied, to be put before or after another; null when none are.
	 */
	public void setCutPendingEntry(DataList[] cutPendingEntry) {
		this.cutPendingEntry = cutPendingEntry;
	}
}
