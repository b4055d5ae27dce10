package Screens.workflows.Circwfs;

/**
 * The new user to identify: the user id (UO) and profile (PE), both required.
 */
public class InitNewUserScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.write("$<user_id:3u>", "UO", 20);
		r.verify("$<profile:3u>", "PE", "*UPRF");
	}
}
