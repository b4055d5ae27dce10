package Screens.workflows.Reportwfs;

/**
 * How a finished report is mailed: formatted or not, to the address in oI.
 */
public class DisplayEmailChoice extends DisplayViewChoice {

	protected void drawScreen() {
		super.drawScreen();
		write("$<email_address:u>", "oI", 40, null);
	}
}
