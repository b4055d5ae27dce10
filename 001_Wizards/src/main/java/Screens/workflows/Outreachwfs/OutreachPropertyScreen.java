package Screens.workflows.Outreachwfs;

/**
 * The outreach property screen. Create: the new outreach record's defaults (route wa, total items
 * requested wb, last delivery date wc, skip dates we and wf, active wg) and the register new
 * user helper (wz, its properties button 1). Display, modify and remove: whether a record may be
 * created (wg) and the lost card helper (wy). All: the user lookup's index (cn) and library (ws).
 */
public class OutreachPropertyScreen extends OutreachPropertyRows {

	protected String[][][] getRows(String stateName) {
		if (stateName.startsWith("Create"))
			return new String[][][] {{
				{"2", "V", "$<route:3u>", "wa", "*ORRT"},
				{"2", "D", "$<total_items_requested:3u>", "wb"},
				{"2", "D", "$<last_delivery_date:3u>", "wc"},
				{"2", "D", "$<start_skip_date:3u>", "we"},
				{"2", "D", "$<end_skip_date:3u>", "wf"},
				{"2", "S", "$<active_in_outreach>", "wg"},
				{"3", "H", "$<circ_ckout_wfsl2_balloon>", "wz", "1"}}, lookup("ws")};
		return new String[][][] {{
			{"1", "S", "$<create_outreach>", "wg"},
			{"3", "S", "$<circ_ckout_wfsl3_balloon>", "wy"}}, lookup("ws")};
	}
}
