package Screens.workflows.Reportwfs;

/**
 * The first folder of a report: its title (oc), the report it runs (ob), its owner (og) and the
 * address its results are mailed to (oI).
 */
public class DisplayBasicInfo extends ReportScreen {

	protected void drawScreen() {
		group(null);
		write("$<title:u>", "oc", 40, null);
		read("$<report:u>", "ob");
		read("$<owner:u>", "og");
		write("$<email_address:u>", "oI", 40, null);
	}
}
