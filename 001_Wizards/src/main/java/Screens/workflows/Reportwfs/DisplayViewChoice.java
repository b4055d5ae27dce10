package Screens.workflows.Reportwfs;

/**
 * How a finished report is shown: formatted (o0 Y) or as the server wrote it. Each change tells
 * the state, which offers the format change only for a formatted report.
 */
public class DisplayViewChoice extends ReportScreen {

	protected void drawScreen() {
		group(null);
		check("$<format_result:u>", "o0", true);
	}
}
