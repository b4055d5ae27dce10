package Screens.workflows.Reportwfs;

/**
 * The report templates of a folder.
 */
public class ListTemplateReports extends ReportListScreen {

	public ListTemplateReports() {
		super(null);
	}
}
