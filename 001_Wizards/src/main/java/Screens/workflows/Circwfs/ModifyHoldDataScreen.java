package Screens.workflows.Circwfs;

/**
 * The new values for the checked holds; a blank field leaves a hold's value as it is: pickup
 * library (HO), expiry (HB), suspension begin (h4) and end (h5), recall status (DH), the comment
 * (HG) added to (ws A) or replacing (R) the hold's, or kept (N), mail the hold (4M) by the mail
 * service (4N); with available holds present, the pickup by date (GB) too.
 */
public class ModifyHoldDataScreen extends CircScreen {

	private boolean availableHolds;

	/**
	 * @param calledFrom 17 for an item's holds, else a user's
	 */
	public ModifyHoldDataScreen(int calledFrom, boolean availableHolds) {
		this.availableHolds = availableHolds;
	}

	protected void drawRows(TableRows r) {
		r.verify("$<P862:3u>", "HO", "*LIBR");
		r.write("$<expires:3u>", "HB", 16);
		r.write("$<suspend_begin:3u>", "h4", 16);
		r.write("$<suspend_end:3u>", "h5", 16);
		r.write("$<recall_status:3u>", "DH", 10);
		if (availableHolds)
			r.write("$<pickup_by:3u>", "GB", 16);
		r.write("$<comment:3u>", "HG", 50);
		r.radio(null, "ws", "$<no_change:u>;N|$<add_to_comment:u>;A|$<replace_comment:u>;R");
		r.check("$<mail_hold:u>", "4M");
		r.verify("$<mail_service:3u>", "4N", "*MSRV");
	}
}
