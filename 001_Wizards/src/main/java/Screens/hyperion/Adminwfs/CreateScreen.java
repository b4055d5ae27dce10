package Screens.hyperion.Adminwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The fields of an org unit as CreateOrgunit sends them: its type (Pm, from the types "ld" the
 * parent allows; a change looks up the type's extended metadata), name (Pk), description (Pr),
 * alternate id (Pq), access level (Pw), the Fr value (fR), need to know (fT) and restrictions (fV),
 * and its extended metadata rows ("lo": type NH, value NE).
 */
public class CreateScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = addRowBox();
		VerifyFieldUnit type = createVerifyField("FLOW:Wizards.hyperion.Adminwfs.AttrVerifyList", 20);
		addLabeledComponentToGroupBox(box, "$<type:3c>", LEFT, null, "Pm", type);
		// after the value is set, which would otherwise be taken for the user's change
		setTransparentVerifyField(type);
		newlineToGroupBox(box);
		addWriteRow(box, "$<name:3c>", "Pk", 30);
		addWriteRow(box, "$<description:3c>", "Pr", 40);
		addWriteRow(box, "$<alt_id:3c>", "Pq", 20);
		addLabeledComponentToGroupBox(box, "$<access_level:3c>", LEFT, null, "Pw",
			createVerifyField("FLOW:Wizards.hyperion.Adminwfs.AccessLevelVerifyList", 20));
		newlineToGroupBox(box);
		addWriteRow(box, "$<fr_value:3c>", "fR", 20);
		addWriteRow(box, "$<need_to_know:3c>", "fT", 20);
		addWriteRow(box, "$<restrictions:3c>", "fV", 20);
		newline();
		TableUnit table = createTable("lo", 5);
		addColumnTable(table, "NH", "$<extended_metadata_type:c>", 0, true,
			"FLOW:Wizards.hyperion.Adminwfs.ExtAttrVerifyList");
		addColumnTable(table, "NE", "$<value:c>", 0, true);
		setExpandableTable(table);
		addTable(table);
	}
}
