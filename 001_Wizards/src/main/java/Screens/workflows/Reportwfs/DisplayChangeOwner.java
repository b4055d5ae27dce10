package Screens.workflows.Reportwfs;

/**
 * The owner of a report: kept (q1 "e", the owner in q2) or another user (q1 "o", the user ID in
 * q3, looked up by the user browse).
 */
public class DisplayChangeOwner extends ReportScreen {

	protected void drawScreen() {
		group(null);
		choice("q1", "$<existing_owner:u>;e|$<new_owner:u>;o", "e");
		read("$<owner:u>", "q2");
		write("$<user_id:u>", "q3", 20, "Wizards.workflows.Gadgets.BrowseSingleUser");
	}
}
