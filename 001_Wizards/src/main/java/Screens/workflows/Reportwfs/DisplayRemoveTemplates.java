package Screens.workflows.Reportwfs;

/**
 * The report templates, those to remove marked.
 */
public class DisplayRemoveTemplates extends ReportListScreen {

	public DisplayRemoveTemplates() {
		super("wa");
	}
}
