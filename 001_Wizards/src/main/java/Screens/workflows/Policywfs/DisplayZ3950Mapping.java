package Screens.workflows.Policywfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;

/**
 * One mapping of a name mapping policy (ModifyZ3950Mapping, CreateZ3950Mapping), written into its
 * entry: search name ("ue") and the search, scan and sort use attributes ("uf" to "uh").
 */
public class DisplayZ3950Mapping extends RowScreen {

	private DataList entry;

	public DisplayZ3950Mapping(DataList entry) {
		this.entry = entry;
	}

	protected void drawScreen() {
		GroupBoxUnit box = addRowBox();
		addLabeledComponentToGroupBox(box, "$<search_name:3u>", LEFT, entry, "ue",
			new VerifyFieldUnit(stack, "*SNAM", 20));
		newlineToGroupBox(box);
		String[] attributes = {"uf", "$<search_use_attributes:3u>", "ug", "$<scan_use_attributes:3u>",
			"uh", "$<sort_use_attributes:3u>"};
		for (int i = 0; i < attributes.length; i += 2) {
			addLabeledComponentToGroupBox(box, attributes[i + 1], LEFT, entry, attributes[i], new WriteFieldUnit(30, 60));
			newlineToGroupBox(box);
		}
	}
}
