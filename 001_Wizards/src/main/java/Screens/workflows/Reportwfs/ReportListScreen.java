package Screens.workflows.Reportwfs;

/**
 * The reports of a folder ("lB"): title, report, owner, date and status, one row each; the
 * removal and suspension screens mark rows ("wa") in a first column.
 */
public abstract class ReportListScreen extends ReportScreen {

	private String mark;

	protected ReportListScreen(String mark) {
		this.mark = mark;
	}

	protected void drawScreen() {
		group(null);
		table("lB", mark, new String[] { "oc", "ob", "og", "oe", "os" },
			new String[] { "$<title:u>", "$<report:u>", "$<owner:u>", "$<date:u>", "$<status:u>" });
	}
}
