package Screens.workflows.Reportwfs;

/**
 * The scheduled reports.
 */
public class ListScheduledReports extends ReportListScreen {

	public ListScheduledReports() {
		super(null);
	}
}
