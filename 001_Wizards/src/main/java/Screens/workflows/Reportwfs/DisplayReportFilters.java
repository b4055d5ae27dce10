package Screens.workflows.Reportwfs;

/**
 * The filter of a report list: every owner (q1 "a") or the owners picked (q1 "o", q2, through the
 * list's user gadget); any date (q3 "n") or the date in q4 (q3 "d"), labelled for the list.
 */
public class DisplayReportFilters extends ReportScreen {

	private String userlistGadget;
	private String dateFilterLabel;

	public DisplayReportFilters(String userlistGadget, String dateFilterLabel) {
		this.userlistGadget = userlistGadget;
		this.dateFilterLabel = dateFilterLabel;
	}

	protected void drawScreen() {
		group("$<owner:u>");
		choice("q1", "$<all:u>;a|$<other:u>;o", "a");
		write("$<owner:u>", "q2", 30, userlistGadget);
		group(dateFilterLabel);
		choice("q3", "$<none:u>;n|$<date:u>;d", "n");
		write(dateFilterLabel, "q4", 16, "com.velsanix.platform.builtin.gadgets.Wizards.Calendar");
	}
}
