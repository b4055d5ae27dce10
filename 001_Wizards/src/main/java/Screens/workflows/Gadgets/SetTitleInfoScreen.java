package Screens.workflows.Gadgets;

import com.velsanix.platform.subroutine.Clib;

/**
 * Whether a set's title information goes in an entry of its own ("qa" Y, the entry ID "qb") or
 * in the default 948 entry ("qa" N).
 */
public class SetTitleInfoScreen extends GadgetRowScreen {

	protected void drawScreen() {
		startRows();
		addCheckRow("$<set_title_information:3u>", "qa");
		addVerifyRow("$<P389:3u>", "qb", "*ENID", 10);
	}

	protected Object getGadgetReturnData() {
		return Clib.strEqual(getSimpleData("qa"), "Y") ? getSimpleData("qb") : "948";
	}
}
