package Screens.workflows.Circwfs;

/**
 * The discharge properties, of the discharge wizard and (fineFree) of the fine free discharge.
 * Behavior: clear the item (wj), the dialogs for items not charged (wd) and billed (wl, discharge
 * only), the instructions dialog (wu) with its hold (yn) and in transit (yo) texts, show
 * delinquencies (wh), the pay bill button (wq), display the user (wt) and the user in the list
 * (wf, fine free we), the circulation note (zb), accumulate fines (wb, discharge only: Y, N or
 * ask), the sounds (check and wave file: yb/yc available hold, yd/ye transit, yh/yi
 * delinquent, yj/yk not charged, yl/ym not circulating) and the slips. Defaults (discharge):
 * payment type (yy) and credit reason (yz), refund payment type (y0) and credit reason (yt).
 * Helpers: lookup item (wp, 1), pay bills (wr, 2), change item barcode (wo, 3), item status (ws,
 * 4), print user (yp, 5, discharge only).
 */
public class DischargePropertyScreen extends CircPropertyScreen {

	private boolean fineFree;

	public DischargePropertyScreen() {
		this(false);
	}

	public DischargePropertyScreen(boolean fineFree) {
		this.fineFree = fineFree;
	}

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<clear_item>", "wj");
			r.check("$<dialog_not_charged>", "wd");
			if (!fineFree)
				r.check("$<dialog_billed>", "wl");
			r.check("$<show_delinquencies>", "wh");
			r.check("$<pay_bills_button>", "wq");
			r.check("$<display_user>", "wt");
			r.check("$<user_in_list>", fineFree ? "we" : "wf");
			if (!fineFree)
				r.radio("$<accumulate_fines:3u>", "wb", "$<yes:u>;Y|$<no:u>;N|$<ask:u>;ASK");
			drawInstructions(r, "wu");
			r.group(" $<sounds> ");
			drawSound(r, "$<available_hold>", "yb", "yc");
			drawSound(r, "$<in_transit>", "yd", "ye");
			drawSound(r, "$<delinquent_user>", "yh", "yi");
			drawSound(r, "$<item_not_charged>", "yj", "yk");
			drawSound(r, "$<item_not_circulating>", "yl", "ym");
			drawSlips(r);
		} else if (folder == 2) {
			r.verify("$<payment_type:3u>", "yy", "*PTYP");
			r.verify("$<credit_reason:3u>", "yz", "*CRSN");
			r.verify("$<refund_payment_type:3u>", "y0", "*PTYP");
			r.verify("$<refund_credit_reason:3u>", "yt", "*CRSN");
		} else {
			r.helper("$<lookup_item_helper>", "wp", 1);
			r.helper("$<pay_bills_helper>", "wr", 2);
			r.helper("$<change_item_barcode_helper>", "wo", 3);
			r.helper("$<item_status_helper>", "ws", 4);
			if (!fineFree)
				r.helper("$<print_user_helper>", "yp", 5);
		}
	}

	/**
	 * The instructions dialog (code) and its hold (yn) and in transit (yo) instructions.
	 */
	static void drawInstructions(CircRows r, String code) {
		r.group(" $<instructions> ");
		r.check("$<display_instructions>", code);
		r.write("$<hold:3u>", "yn", 40);
		r.write("$<in_transit:3u>", "yo", 40);
	}

	/**
	 * The slips a discharge prints, each with the button that opens its settings: available
	 * hold (yq, 200), transit (yr, 201), reshelving (ys, 202), hold wrapper (yu, 203), and the
	 * circulation note display (zb).
	 */
	static void drawSlips(CircRows r) {
		r.group(" $<print_slip> ");
		r.check("$<available_hold_slip>", "yq");
		r.button(200, "$<available_hold_slip_settings>");
		r.check("$<transit_slip>", "yr");
		r.button(201, "$<transit_slip_settings>");
		r.check("$<reshelving_slip>", "ys");
		r.button(202, "$<reshelving_slip_settings>");
		r.check("$<hold_wrapper_slip>", "yu");
		r.button(203, "$<hold_wrapper_slip_settings>");
		r.check("$<display_circ_note>", "zb");
	}

	/**
	 * A sound played (check) and its wave file.
	 */
	static void drawSound(CircRows r, String label, String play, String file) {
		r.check(label, play);
		r.write("$<wave_file:3u>", file, 40);
	}
}
