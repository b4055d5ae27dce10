package Screens.workflows.Reportwfs;

/**
 * The scheduled reports, those to suspend marked.
 */
public class DisplaySuspendScheduled extends ReportListScreen {

	public DisplaySuspendScheduled() {
		super("wa");
	}
}
