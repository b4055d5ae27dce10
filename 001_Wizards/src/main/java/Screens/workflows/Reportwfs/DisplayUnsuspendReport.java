package Screens.workflows.Reportwfs;

/**
 * When an unsuspended report runs next: never (q1 "n") or on the date in q2 (q1 "s").
 */
public class DisplayUnsuspendReport extends ReportScreen {

	protected void drawScreen() {
		group(null);
		choice("q1", "$<never:u>;n|$<date:u>;s", "n");
		write("$<date:u>", "q2", 16, "com.velsanix.platform.builtin.gadgets.Wizards.DateTime");
	}
}
