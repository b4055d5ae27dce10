package Screens.workflows.Requestwfs;

import Screens.workflows.Reservewfs.PropertyRows;

import Wizards.workflows.Requestwfs.CreateRequestProperty;
import Wizards.workflows.Requestwfs.DeleteRequestProperty;
import Wizards.workflows.Requestwfs.DisplayRequestProperty;
import Wizards.workflows.Requestwfs.DuplicateRequestProperty;
import Wizards.workflows.Requestwfs.ModifyRequestProperty;
import Wizards.workflows.Requestwfs.RequestDef;

import java.util.ArrayList;

/**
 * The properties of the request wizards, the codes each property state loads: behavior (1: auto
 * ID wv, alternate ID, modify or send all wt, submit wq, OCLC gateway Kp, log file K3), defaults
 * (2: search index ys, request type wm, status wi, service library ws, responded wb, user access
 * wo, date replied wp) and helpers (3: description wl, button 1; item lookup wu, button 2).
 */
public class RequestPropertyScreen extends PropertyRows {

	private static final String[][] ROWS = {
		{"1", "C", "$<auto_generate_id>", "wv"}, {"1", "C", "$<alt_id>", "wt"},
		{"1", "R", "$<submit_request_cs:3u>", "wq", RequestDef.SUBMIT_FLAG}, {"1", "W", "$<oclc_gateway:3u>", "Kp", "20"},
		{"1", "W", "$<log_file:3u>", "K3", "40"},
		{"2", "V", "$<lookup_by:3u>", "ys", RequestDef.SEARCH_INDEX}, {"2", "V", "$<request_type:3u>", "wm", RequestDef.VERIFY_RTYP_ALL},
		{"2", "V", "$<status:3u>", "wi", RequestDef.VERIFY_RQST_ALL}, {"2", "V", "$<service_library:3u>", "ws", "+$<all_uc>;ALL||*LIBR"},
		{"2", "R", "$<responded:3u>", "wb", RequestDef.RESPONDED_FLAG}, {"2", "V", "$<user_access:3u>", "wo", "*UACS"},
		{"2", "W", "$<date_replied:3u>", "wp", "12"},
		{"3", "H", "$<display_description>", "wl", "1"}, {"3", "H", "$<circ_all_wfs2_balloon>", "wu", "2"}};

	/**
	 * The codes the property state shown loads.
	 */
	private String getCodes() {
		if (state instanceof CreateRequestProperty)
			return "wm wo wp ws wv wt";
		if (state instanceof DeleteRequestProperty)
			return "ys wm wi ws wb wl";
		if (state instanceof DuplicateRequestProperty)
			return "ys wm wi ws wb wl wv wt";
		if (state instanceof DisplayRequestProperty || state instanceof ModifyRequestProperty)
			return "ys wm wi ws wb wl wt";
		return "ys wm wi ws wb wq wl wu Kp K3 wt";
	}

	protected String[][] getRows(int folder) {
		String codes = getCodes();
		ArrayList<String[]> rows = new ArrayList<String[]>();
		for (String[] row : ROWS) {
			if (Integer.parseInt(row[0]) == folder && codes.indexOf(row[3]) >= 0) {
				String label = row[2];
				if (row[3].equals("wt") && state instanceof DisplayRequestProperty)
					label = "$<modify_request>";
				else if (row[3].equals("wt") && !(state instanceof CreateRequestProperty
						|| state instanceof DuplicateRequestProperty || state instanceof ModifyRequestProperty))
					label = "$<send_all>";
				rows.add(new String[] {row[1], label, row[3], row.length > 4 ? row[4] : null});
			}
		}
		return rows.toArray(new String[0][]);
	}
}
