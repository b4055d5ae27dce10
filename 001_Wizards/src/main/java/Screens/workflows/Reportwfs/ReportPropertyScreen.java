package Screens.workflows.Reportwfs;

/**
 * The report wizards' property: whether the notices helper is shown (wa).
 */
public class ReportPropertyScreen extends ReportScreen {

	protected void drawScreen() {
		group(null);
		check("$<notices:u>", "wa", false);
	}
}
