package Screens.workflows.Policywfs;

import com.velsanix.platform.api.TableUnit;

/**
 * A shipping cost policy (ModifyShippingCost): its name and description and its costs ("w1": the
 * description "ud", the cost "ue" and whether it is shown "uf" of each), with the buttons that add
 * a cost (10) and remove the one chosen (11) where it is written.
 */
public class DisplayShippingCost extends PolicyScreen {

	private boolean writable;

	public DisplayShippingCost(boolean writable) {
		this.writable = writable;
	}

	protected void drawFields() {
		newline();
		TableUnit table = createTable("w1", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "ud", "$<description:u>", 0, writable);
		addColumnTable(table, "ue", "$<cost:u>", 0, writable);
		addColumnTable(table, "uf", "$<display:u>", 1, writable);
		setExpandableTable(table);
		addTable(table);
		if (writable) {
			newline();
			addButton(createButton(10, "$<nsbutton_add:u>"));
			addButton(createButton(11, "$<nsbutton_remove:u>"));
		}
	}
}
