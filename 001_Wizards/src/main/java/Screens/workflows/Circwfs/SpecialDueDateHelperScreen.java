package Screens.workflows.Circwfs;

import com.velsanix.platform.api.PasswordFieldUnit;

/**
 * The special due date (CF) with the override (OI) it may need; for check out (4) and renew
 * item (28) the date may be kept for the items that follow (wf).
 */
public class SpecialDueDateHelperScreen extends CircScreen {

	private int calledFrom;

	public SpecialDueDateHelperScreen(int calledFrom) {
		this.calledFrom = calledFrom;
	}

	protected void drawRows(TableRows r) {
		r.write("$<special_due_date:3u>", "CF", 16);
		r.row("$<override:3u>", "OI", new PasswordFieldUnit(16, 16));
		if (calledFrom == 4 || calledFrom == 28)
			r.check("$<use_for_all_items:u>", "wf");
	}
}
