package Screens.workflows.Reportwfs;

/**
 * What the server tells of one report: title, report, owner, how often and when it runs, whether
 * it is suspended.
 */
public class DisplayReportSummary extends ReportScreen {

	protected void drawScreen() {
		group(null);
		read("$<title:u>", "oc");
		read("$<report:u>", "ob");
		read("$<owner:u>", "og");
		read("$<frequency:u>", "od");
		read("$<date:u>", "oe");
		read("$<suspended:u>", "oj");
	}
}
