package Screens.workflows.Circwfs;

import com.velsanix.platform.api.LabelFieldUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.screen.BasicGlossaryScreen;
import com.velsanix.platform.subroutine.Clib;

/**
 * The description of a policy the server returned (ZP) for its type (WQ) and name (WP): the
 * description (uc), or the name when there is none; for a bill reason (BRSN) whether its bills
 * name an item (ud Y), for a user profile (UPRF) its lines (ud to ul).
 */
public class PolicyDescGlossary extends BasicGlossaryScreen {

	protected void drawScreen() {
		String type = getSimpleData("WQ");
		addLabeledComponent("$<policy:3u>", 17, null,
			getSimpleData("uc") == null || getSimpleData("uc").length() == 0 ? "WP" : "uc",
			new ReadFieldUnit(40));
		newline();
		if (Clib.strEqual(type, "BRSN")) {
			addLine(Clib.strEqual(getSimpleData("ud"), "Y") ? "$<bill_associated_item>"
				: "$<bill_no_associated_item>");
		} else if (Clib.strEqual(type, "UPRF")) {
			for (String code : new String[] {"ud", "ue", "uf", "ug", "uh", "ui", "uj", "uk", "ul"})
				addLine(getSimpleData(code));
		}
	}

	private void addLine(String text) {
		if (text == null)
			return;
		LabelFieldUnit label = createLabelField(text);
		setAnchorLabelField(label, LEFT);
		addLabelField(label);
		newline();
	}
}
