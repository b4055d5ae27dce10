package Screens.workflows.Circwfs;

/**
 * The bookdrop discharge properties. Behavior: the bill alert (wo), future dates (yp), display
 * the user (wt), the not charged dialog (wd), the instructions dialog (yh) with its hold (yn) and
 * in transit (yo) texts, the slips and the circulation note as in discharge. Helpers: lookup
 * item (wp, button 1).
 */
public class BookdropPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<bill_alert>", "wo");
			r.check("$<allow_future_dates>", "yp");
			r.check("$<display_user>", "wt");
			r.check("$<dialog_not_charged>", "wd");
			DischargePropertyScreen.drawInstructions(r, "yh");
			DischargePropertyScreen.drawSlips(r);
		} else {
			r.helper("$<lookup_item_helper>", "wp", 1);
		}
	}
}
