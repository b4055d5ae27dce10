package Screens.workflows.Sysutilwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * The screen of UpdateClient: the client (p0) and option (p1) of the updateclient report setting.
 * When the update is scheduled per library (p2 Y), the libraries (p3) and date (oe) of each row are
 * entered and added (screen button 1) to the rows to schedule ("ll"), or the selected row removed
 * (screen button 2).
 */
public class UpdateClientScreen extends RowScreen {

	private DataList setting;

	public UpdateClientScreen(DataList setting) {
		this.setting = setting;
	}

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<client:3u>", LEFT, setting, "p0", createReadField(30));
		newlineToGroupBox(box);
		CheckBoxUnit force = createCheckBoxInGroupBox(box, "N");
		setEntryCodeCheckBox(force, setting, "p1");
		force.setLabel("$<force_update:u>");
		setAnchorCheckBox(force, LEFT);
		addCheckBox(force);
		newlineToGroupBox(box);

		if (Clib.strEqual(getEntryData(setting, "p2"), "Y")) {
			WriteFieldUnit libraries = new WriteFieldUnit(30, 256);
			setGadgetWriteField(libraries, "Wizards.workflows.Gadgets.SelectPolicies_LIBR");
			addLabeledComponentToGroupBox(box, "$<library:3u>", LEFT, null, "p3", libraries);
			newlineToGroupBox(box);
			addWriteRow(box, "$<date:3u>", "oe", 10);
			addButton(createButtonInGroupBox(box, 1, "$<add:u>"));
			ButtonUnit remove = createButtonInGroupBox(box, 2, "$<remove:u>");
			addButton(remove);

			newline();
			TableUnit table = createTable("ll", 5);
			sortTable(table, true, -1);
			addColumnTable(table, "p0", "$<library:u>", 0, false);
			addColumnTable(table, "oe", "$<date:u>", 0, false);
			setExpandableTable(table);
			addTable(table);
		}
	}
}
