package Screens.workflows.Policywfs;

import Wizards.workflows.Gadgets.Holiday;

import com.velsanix.platform.api.WriteFieldUnit;

/**
 * A holiday policy: its date ("ue"), a day of a month or a weekday of a month such as
 * "25:D.12:M.0:Y", picked with the Holiday gadget of the field.
 */
public class DisplayHoliday extends PolicyScreen {

	protected void drawFields() {
		WriteFieldUnit date = new WriteFieldUnit(20, 20);
		date.setGadget(stack, new Holiday());
		addLabeledComponentToGroupBox(box, "$<date:3u>", LEFT, null, "ue", date);
		newlineToGroupBox(box);
	}
}
