package Screens.workflows.Circwfs;

/**
 * The users found for the id given ("LA"), one to be chosen: name (UA), id (UO), alternate id
 * (Uk), profile (PE) and library (UM).
 */
public class MultipleUserSelectionScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.table("LA", new String[][] {{"UA", "$<name:u>"}, {"UO", "$<user_id:u>"},
			{"Uk", "$<alt_id:u>"}, {"PE", "$<profile:u>"}, {"UM", "$<library:u>"}});
	}
}
