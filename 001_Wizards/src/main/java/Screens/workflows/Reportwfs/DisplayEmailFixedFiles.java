package Screens.workflows.Reportwfs;

/**
 * The address (oI) a fixed-format file is mailed to.
 */
public class DisplayEmailFixedFiles extends ReportScreen {

	protected void drawScreen() {
		group(null);
		read("$<file:u>", "WN");
		write("$<email_address:u>", "oI", 40, null);
	}
}
