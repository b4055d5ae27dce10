package Screens.workflows.Reportwfs;

/**
 * Whether the report's output format is changed (wc).
 */
public class DisplayChangeReportFormat extends ReportScreen {

	protected void drawScreen() {
		group(null);
		check("$<change_format:u>", "wc", false);
	}
}
