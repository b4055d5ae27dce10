package Screens.workflows.Circwfs;

/**
 * The properties of PlaceHoldProperty.
 */
public class PlaceHoldPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<lookup_first>", "zl");
			rows.check("$<clear_item_s>", "wf");
			rows.check("$<level_s>", "wq");
			rows.check("$<range_s>", "wh");
			rows.check("$<recall_s>", "ws");
			rows.check("$<reserve_s>", "wi");
			rows.check("$<first_s>", "wj");
			rows.check("$<user_pickup_s>", "wc");
			rows.check("$<disp_susp_dates_s>", "we");
			rows.check("$<mail_flag>", "w1");
			rows.check("$<delivery_service>", "w2");
			rows.check("$<shipping_costs>", "w3");
		} else if (folder == 2) {
			rows.radio("$<level_d>", "wp", CircRows.HOLD_LEVELS);
			rows.radio("$<range_d>", "wk", CircRows.HOLD_RANGES);
			rows.write("$<recall_d>", "wr", 10);
			rows.write("$<reserve_d>", "wz", 10);
			rows.verify("$<mailsrv_d>", "bq", "*MSRV");
		} else if (folder == 3) {
			rows.helper("$<userlookup_h>", "wm", 7);
			rows.helper("$<userdisp_h>", "wd", 0);
			rows.helper("$<userlostcard_h>", "wy", 0);
			rows.helper("$<userreg_h>", "wt", 1);
			rows.helper("$<renewuser_h>", "wa", 2);
			rows.helper("$<paybill_h>", "wv", 4);
			rows.helper("$<confaddr_h>", "wu", 3);
			rows.helper("$<itemlookup_h>", "wn", 8);
			rows.helper("$<barcode_h>", "wb", 10);
			rows.helper("$<useralerts_h>", "wl", 0);
			rows.helper("$<paybill_ns>", "wx", 0);
		}
	}
}

