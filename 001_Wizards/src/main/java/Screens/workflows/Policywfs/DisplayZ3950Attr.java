package Screens.workflows.Policywfs;

import Wizards.workflows.Gadgets.SelectPoliciesUseAttributes;

/**
 * A Z39.50 attribute policy, the fields its print template prints: its attribute entries ("ue",
 * USE_ATTR policies picked with the SelectPoliciesUseAttributes gadget).
 */
public class DisplayZ3950Attr extends PolicyScreen {

	protected void drawFields() {
		addGadgetRow("$<attribute_entries:3u>", "ue", 40, new SelectPoliciesUseAttributes());
	}
}
