package Screens.workflows.Serctlwfs;

import com.velsanix.platform.subroutine.Clib;

/**
 * Where the predictions start and how many: the enumeration (Tz) and chronology (Tw) of the first,
 * its predicted and expected dates (tY, TB), the value of each level of its enumeration pattern,
 * the days between issues (Tx), the number of predictions (GG) and the linking number (tO); then
 * the predictions made (LQ: enumeration zY, chronology zv, dates tY and TB).
 */
public class GeneratePredictionsScreen extends SerctlScreen {

	public GeneratePredictionsScreen() {
		super(false, true);
	}

	protected void drawRows(Rows rows) {
		rows.group("$<future_predictions_will_start_with>");
		rows.predictionStart(Clib.strEqual(getSimpleData("Tv"), "NUMERATION"));
		rows.levels();
		rows.write("$<days_between_issues:3u>", "Tx", 5);
		rows.write("$<number_of_predictions:3u>", "GG", 5);
		rows.write("$<linking_number:3u>", "tO", 10);
		rows.group("$<expected>");
		rows.table("LQ", null, new String[] { "zY", "zv", "tY", "TB" },
			new String[] { "$<enumeration>", "$<chronology>", "$<date_prediction>", "$<date_expected:u>" }, -1);
	}
}
