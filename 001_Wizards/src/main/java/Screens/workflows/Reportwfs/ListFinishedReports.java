package Screens.workflows.Reportwfs;

/**
 * The finished reports.
 */
public class ListFinishedReports extends ReportListScreen {

	public ListFinishedReports() {
		super(null);
	}
}
