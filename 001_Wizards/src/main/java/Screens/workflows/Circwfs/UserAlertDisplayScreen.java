package Screens.workflows.Circwfs;

/**
 * The alerts of the user found: the user (UO, UA), status (aD) and the alerts ("LC": field NP,
 * value NE), with the privilege status lines ("Lb").
 */
public class UserAlertDisplayScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.userRead();
		r.read("$<status:3u>", "aD", 20);
		r.table("LC", new String[][] {{"NP", "$<alert:u>"}, {"NE", "$<value:u>"}});
		r.table("Lb", new String[][] {{"NP", "$<privilege:u>"}, {"NE", "$<value:u>"}});
	}
}
