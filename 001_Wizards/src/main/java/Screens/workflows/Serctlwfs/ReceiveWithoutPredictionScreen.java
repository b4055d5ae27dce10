package Screens.workflows.Serctlwfs;

import com.velsanix.platform.subroutine.Clib;

/**
 * An issue received without a prediction: the next issues predicted (lq: the enumeration wa when
 * it differs from the chronology, the chronology Tw and the expected date TB), then the issue
 * received: its enumeration (Tz) or, when wd is PATTERN, built from the value of each level of the
 * pattern in use (caption Tf, Tj, Tn, Tr, TH, tF; value Ta, Tb, Tc, Tu, TQ, TS), the chronology
 * (Tw, unless the chronology is NUMERATION), the date received (TO) and the copies received (TA),
 * with the special instructions (509).
 */
public class ReceiveWithoutPredictionScreen extends SerctlScreen {

	public ReceiveWithoutPredictionScreen() {
		super(true, true);
	}

	protected void drawRows(Rows rows) {
		rows.group("$<next_issue>");
		rows.table("lq", null, new String[] { "wa", "Tw", "TB" },
			new String[] { "$<enumeration>", "$<chronology>", "$<date_expected:u>" }, -1);
		rows.group("$<issue>");
		rows.radio("$<enumeration_from:3u>", "wd", "$<enumeration:u>;TEXT|$<pattern:u>;PATTERN", "TEXT");
		rows.write("$<enumeration:3>", "Tz", 40);
		rows.levels();
		if (!Clib.strEqual(getSimpleData("Tv"), "NUMERATION"))
			rows.write("$<chronology:3>", "Tw", 40);
		rows.write("$<date_received:3u>", "TO", 12);
		rows.write("$<C88:3u>", "TA", 5);
		rows.button(509, "$<special_instructions:u>");
	}
}
