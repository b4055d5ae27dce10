package Screens.workflows.Reportwfs;

/**
 * How a finished report is printed: formatted or not, at this workstation (we "w") or on a server
 * printer (oh).
 */
public class DisplayPrintChoice extends DisplayViewChoice {

	protected void drawScreen() {
		super.drawScreen();
		choice("we", "$<workstation:u>;w|$<server:u>;s", "w");
		write("$<printer:u>", "oh", 30, null);
	}
}
