package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The alternate circulation rule for the charge (RN, a circulation rule) and whether it is kept
 * for the next charges (wg).
 */
public class AltCircRuleScreen extends RowScreen {

	protected void drawScreen() {
		GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		addLabeledComponentToGroupBox(box, "$<circulation_rule:3u>", LEFT, null, "RN",
			new VerifyFieldUnit(stack, "*CIRC", 16));
		newlineToGroupBox(box);
		addCheckRow(box, "$<keep_circ_rule>", "wg");
	}
}
