package Screens.workflows.Reportwfs;

/**
 * The sort folders of a report: the report's sort list (lG), tool and options, one row each.
 */
public class DisplaySorting extends ReportScreen {

	protected void drawScreen() {
		group(null);
		table("lG", null, new String[] { "ox", "p0", "p1" }, new String[] { "$<sort:u>", "p0", "p1" });
	}
}
