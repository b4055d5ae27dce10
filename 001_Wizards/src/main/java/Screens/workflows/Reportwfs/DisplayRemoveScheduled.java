package Screens.workflows.Reportwfs;

/**
 * The scheduled reports, those to remove marked.
 */
public class DisplayRemoveScheduled extends ReportListScreen {

	public DisplayRemoveScheduled() {
		super("wa");
	}
}
