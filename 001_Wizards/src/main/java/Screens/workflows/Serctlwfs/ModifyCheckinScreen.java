package Screens.workflows.Serctlwfs;

import com.velsanix.platform.subroutine.Clib;

/**
 * An issue of a control, to create or modify: the prediction (enumeration Tz, chronology Tw,
 * predicted and expected dates tY and TB, comment JA, linking number tO and the one it changes to,
 * OJ) and, by the folder it was opened from (4 claim, 7 prediction, 14 receipt), the receipt (date
 * TO, copies TA, comment JC) or the claim (date GB, copies t0, reason tI, claims sent GC).
 */
public class ModifyCheckinScreen extends SerctlScreen {

	private int tab;

	public ModifyCheckinScreen(int tab) {
		super(false, true);
		this.tab = tab;
	}

	protected void drawRows(Rows rows) {
		rows.group("$<prediction_for_this_issue>");
		boolean numeration = Clib.strEqual(getSimpleData("Tv"), "NUMERATION");
		if (numeration || Clib.strEqual(getSimpleData("Te"), "Y"))
			rows.write("$<enumeration:3>", "Tz", 40);
		if (!numeration)
			rows.write("$<chronology:3>", "Tw", 40);
		rows.write("$<date_prediction:3>", "tY", 12);
		rows.write("$<date_expected:3u>", "TB", 12);
		rows.write("$<C86:3u>", "GD", 5);
		rows.write("$<prediction_comment:3u>", "JA", 60);
		rows.write("$<linking_number:3u>", "tO", 10);
		rows.write("$<target_linking_number:3u>", "OJ", 10);
		if (tab == 14) {
			rows.group("$<receipt>");
			rows.write("$<date_received:3u>", "TO", 12);
			rows.write("$<C88:3u>", "TA", 5);
			rows.write("$<receipt_comment:3u>", "JC", 60);
		} else if (tab == 4) {
			rows.group("$<claim>");
			rows.write("$<date_claimed:3u>", "GB", 12);
			rows.write("$<copies_claimed:3u>", "t0", 5);
			rows.verify("$<claim_reason:3u>", "tI", "*CLMR");
			rows.write("$<claims_sent:3u>", "GC", 5);
		}
	}
}
