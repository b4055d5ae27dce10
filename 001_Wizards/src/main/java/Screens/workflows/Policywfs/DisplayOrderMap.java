package Screens.workflows.Policywfs;

import Wizards.workflows.Policywfs.ModifyOrderMapPolicy;

import com.velsanix.platform.api.ComponentUnit;
import com.velsanix.platform.api.TableUnit;

import java.awt.Dimension;

import javax.swing.JScrollPane;

/**
 * An order map policy (ModifyOrderMapPolicy): its name and description, copies ("ue") and library
 * ("ug"), then its segments tree beside the segments ("Ls": type "uf", copies "ue", percent "uh",
 * holding code "ui", user "uj", shipping "ug"), written where the map is (its state draws it read-only otherwise).
 */
public class DisplayOrderMap extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<copies:3u>", "ue", 6);
		addChoiceRow("$<library:3u>", "ug", "*LIBR");
		newline();
		ModifyOrderMapPolicy map = (ModifyOrderMapPolicy) state;
		if (map.getSegmentsTree() != null && map.getSegmentsTree().tree != null) {
			JScrollPane tree = new JScrollPane(map.getSegmentsTree().tree);
			tree.setPreferredSize(new Dimension(300, 120));
			ComponentUnit unit = createComponent(tree);
			setExpandableComponent(unit);
			addComponent(unit);
			newline();
		}
		TableUnit table = createTable("Ls", 0);
		sortTable(table, true, -1);
		String[] columns = {"uf", "$<type:u>", "ue", "$<copies:u>", "uh", "$<percent:u>", "ui", "$<holding_code:u>",
			"uj", "$<user:u>", "ug", "$<shipping:u>"};
		for (int i = 0; i < columns.length; i += 2)
			addColumnTable(table, columns[i], columns[i + 1], 0, i > 0);
		setExpandableTable(table);
		addTable(table);
	}
}
