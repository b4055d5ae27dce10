package Screens.workflows.Circwfs;

/**
 * The display user properties. Behavior: the modify (wl), pay bill (wc) and user group bill
 * (wv), charge (wt) and hold (wu) buttons, the credit history (wd), suspension dates (we), the
 * folder shown first (y3) and the folders shown, some with the library they show (ALL_LIBS or
 * one) and its own type: charge history (wg), account (wn), address (wf), booking (wr, library bh,
 * dates bk and bl), extended information (wj), routing (ws), user groups (w0), bills (DD, BS),
 * charges (DF, dM, dJ), holds (DG, HR, HS), selection list owner (r4), selector (R2), order
 * requests (DP), distributions (dd), acquisitions library (QR, QT), charges free text (d8),
 * interests (d6), history (d7), order charge user library (vR), suspensions (Bq, Br, Bs).
 * Helpers: lookup user (wy, button 1) and look up first (zl), user alerts (wm), print user (wp,
 * 4), print user card (wq, 5), and the pay bills helper properties (button 3).
 */
public class DisplayUserPropertyScreen extends CircPropertyScreen {

	static final String ALL_LIBRARIES = "FLOW:Wizards.shared.LookupLibraryCircDisplayAll";

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<modify_button>", "wl");
			r.check("$<pay_bills_button>", "wc");
			r.check("$<user_group_bills_button>", "wv");
			r.check("$<user_group_charges_button>", "wt");
			r.check("$<user_group_holds_button>", "wu");
			r.check("$<display_credit_history>", "wd");
			r.check("$<suspension_dates>", "we");
			r.write("$<default_folder:3u>", "y3", 12);
			r.group(" $<folders_shown> ");
			r.check("$<charge_history:u>", "wg");
			r.check("$<account:u>", "wn");
			r.check("$<address:u>", "wf");
			r.check("$<extended_info:u>", "wj");
			r.check("$<routing:u>", "ws");
			r.check("$<user_groups:u>", "w0");
			r.check("$<selection_list_owner:u>", "r4");
			r.check("$<selector:u>", "R2");
			r.check("$<order_requests:u>", "DP");
			r.check("$<distributions:u>", "dd");
			r.check("$<interests:u>", "d6");
			r.check("$<order_history:u>", "d7");
			r.check("$<order_charges:u>", "d8");
			r.group(" $<bills:u> ");
			r.check("$<display:u>", "DD");
			r.verify("$<library:3u>", "BS", ALL_LIBRARIES);
			r.group(" $<charges:u> ");
			r.check("$<display:u>", "DF");
			r.verify("$<library:3u>", "dM", ALL_LIBRARIES);
			r.write("$<charge_owner:3u>", "dJ", 12);
			r.group(" $<holds:u> ");
			r.check("$<display:u>", "DG");
			r.verify("$<library:3u>", "HR", ALL_LIBRARIES);
			r.write("$<hold_type:3u>", "HS", 12);
			r.group(" $<bookings:u> ");
			r.check("$<display:u>", "wr");
			r.verify("$<library:3u>", "bh", ALL_LIBRARIES);
			r.write("$<start_date:3u>", "bk", 12);
			r.write("$<end_date:3u>", "bl", 12);
			r.group(" $<acquisitions:u> ");
			r.check("$<designate_library>", "QR");
			r.verify("$<library:3u>", "QT", ALL_LIBRARIES);
			r.verify("$<order_charge_library:3u>", "vR", ALL_LIBRARIES);
			r.group(" $<suspensions:u> ");
			r.check("$<designate_library>", "Br");
			r.verify("$<library:3u>", "Bs", ALL_LIBRARIES);
			r.write("$<suspension_type:3u>", "Bq", 12);
		} else {
			r.helper("$<lookup_user_helper>", "wy", 1);
			r.check("$<lookup_first>", "zl");
			r.helper("$<user_alerts_helper>", "wm", 0);
			r.button(3, "$<pay_bills_helper>");
			r.helper("$<print_user_helper>", "wp", 4);
			r.helper("$<print_user_card_helper>", "wq", 5);
		}
	}
}
