package Screens.workflows.Policywfs;

import Screens.shared.RowScreen;
import Wizards.workflows.Gadgets.ClosedDateList;

import com.velsanix.platform.api.GroupBoxUnit;

/**
 * The hours of a library: the weekdays it is closed ("um" Sunday to "us" Saturday, Y/N) and its
 * closed dates ("wd", ranges such as "start-end,date", kept as "ui" and "uu", picked with the
 * ClosedDateList gadget), after the rows of the screen that draws them.
 */
public abstract class LibraryHoursScreen extends RowScreen {

	/**
	 * The closed-day codes and their labels, Sunday first.
	 */
	public static final String[] CLOSED_DAYS = {"um", "$<sunday:3u>", "un", "$<monday:3u>",
		"uo", "$<tuesday:3u>", "up", "$<wednesday:3u>", "uq", "$<thursday:3u>", "ur", "$<friday:3u>",
		"us", "$<saturday:3u>"};

	protected GroupBoxUnit box;

	protected void drawScreen() {
		box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(box, LEFT);
		addGroupBox(box);
		drawRows();
		for (int i = 0; i < CLOSED_DAYS.length; i += 2)
			addCheckRow(box, CLOSED_DAYS[i + 1], CLOSED_DAYS[i]);
		addGadgetRow(box, "$<closed_dates:3u>", "wd", 60, new ClosedDateList());
	}

	/**
	 * The rows before the closed days.
	 */
	protected abstract void drawRows();
}
