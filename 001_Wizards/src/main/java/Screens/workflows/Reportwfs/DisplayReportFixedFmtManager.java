package Screens.workflows.Reportwfs;

/**
 * The fixed-format files the server keeps ("lf"): file and date.
 */
public class DisplayReportFixedFmtManager extends ReportScreen {

	protected void drawScreen() {
		group(null);
		table("lf", null, new String[] { "WN", "oe" }, new String[] { "$<file:u>", "$<date:u>" });
	}
}
