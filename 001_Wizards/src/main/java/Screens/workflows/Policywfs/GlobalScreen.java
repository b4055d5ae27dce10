package Screens.workflows.Policywfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * One global policy (ModifyGlobalPolicy), written into its entry of the global list: its
 * description ("ud") and its value ("ue"), a check box where the value is Y or N.
 */
public class GlobalScreen extends RowScreen {

	private DataList entry;

	public GlobalScreen(DataList entry) {
		this.entry = entry;
	}

	protected void drawScreen() {
		GroupBoxUnit box = addRowBox();
		String value = getEntryData(entry, "ue");
		if (Clib.strEqual(value, "Y") || Clib.strEqual(value, "N")) {
			CheckBoxUnit check_box = createCheckBoxInGroupBox(box, "N");
			setEntryCodeCheckBox(check_box, entry, "ue");
			check_box.setLabel(getEntryData(entry, "ud"));
			setAnchorCheckBox(check_box, LEFT);
			addCheckBox(check_box);
		} else {
			addLabeledComponentToGroupBox(box, getEntryData(entry, "ud"), LEFT, entry, "ue", new WriteFieldUnit(20, 40));
		}
	}
}
