package Screens.workflows.Reportwfs;

/**
 * The finished reports, those to remove marked.
 */
public class DisplayRemoveFinished extends ReportListScreen {

	public DisplayRemoveFinished() {
		super("wa");
	}
}
