package Screens.workflows.Circwfs;

/**
 * The due date (CI) up to which the renew list is limited.
 */
public class LimitItemRenewListScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.write("$<date_due:3u>", "CI", 12);
	}
}
