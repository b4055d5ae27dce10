package Screens.hyperion.Adminwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;

/**
 * An org unit's metadata as Ew returns it: type (Pm), name (Pk), description (Pr), alternate id
 * (Pq), access level (Pw) and the extended metadata rows ("lo").
 */
public class SearchDisplayScreen extends RowScreen {

	protected GroupBoxUnit box;

	protected void drawScreen() {
		box = addRowBox();
		addReadRow(box, "$<type:3c>", "Pm", 20);
		addReadRow(box, "$<name:3c>", "Pk", 30);
		addReadRow(box, "$<description:3c>", "Pr", 40);
		addReadRow(box, "$<alt_id:3c>", "Pq", 20);
		addReadRow(box, "$<access_level:3c>", "Pw", 20);
		drawRows();
		newline();
		TableUnit table = createTable("lo", 5);
		addColumnTable(table, "NH", "$<extended_metadata_type:c>", 0, false);
		addColumnTable(table, "NE", "$<value:c>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}

	/**
	 * Rows of the box after the org unit's own fields; none here.
	 */
	protected void drawRows() {
	}
}
