package Screens.workflows.Policywfs;

import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The hours ModifyGlobalLibraryHours gives every library listed ("wa", library codes joined by
 * commas); whether the closed dates are added to each library's own ("we") or take their place.
 */
public class DisplayGlobalLibraryHours extends LibraryHoursScreen {

	protected void drawRows() {
		addLabeledComponentToGroupBox(box, "$<librs:3u>", LEFT, null, "wa",
			new VerifyFieldUnit(stack, "*LIBR", 40));
		newlineToGroupBox(box);
		addCheckRow(box, "$<append_closed_dates:3u>", "we");
	}
}
