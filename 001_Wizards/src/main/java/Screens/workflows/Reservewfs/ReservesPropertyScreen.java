package Screens.workflows.Reservewfs;

import Wizards.workflows.Reservewfs.ReserveCreateProperty;
import Wizards.workflows.Reservewfs.ReserveDef;
import Wizards.workflows.Reservewfs.ReserveDisplayProperty;
import Wizards.workflows.Reservewfs.ReserveIndividualProperty;
import Wizards.workflows.Reservewfs.ReserveModifyProperty;
import Wizards.workflows.Reservewfs.ReserveRemoveProperty;
import Wizards.workflows.Reservewfs.ReserveRenewProperty;

/**
 * The properties of the reserve wizards, the codes each property state loads: behavior (1),
 * defaults (2) and helpers (3: lookup item wy, button 1; lookup reserve ws, button 2; lookup
 * first zl).
 */
public class ReservesPropertyScreen extends PropertyRows {

	private static final String LEVELS = "$<title:u>;TITLE|$<call_number:u>;CALL|$<copy:u>;COPY";

	private static final String[][] ITEM_HELPER = {{"H", "$<lookup_item_helper>", "wy", "1"}};

	private static final String[][] HELPERS = {ITEM_HELPER[0], {"H", "$<lookup_reserve_helper>", "ws", "2"},
		{"C", "$<start_with_lookup_helper>", "zl"}};

	private static final String[] CARRY_COURSE = {"C", "$<carry_over_course_id>", "wd"};
	private static final String[] CARRY_USER = {"C", "$<carry_over_user_id>", "we"};

	protected String[][] getRows(int folder) {
		if (folder == 3) {
			if (state instanceof ReserveCreateProperty)
				return new String[][] {ITEM_HELPER[0], {"C", "$<start_with_lookup_helper>", "zl"}};
			if (state instanceof ReserveRenewProperty)
				return new String[][] {HELPERS[0], HELPERS[1], HELPERS[2], {"H", "$<special_date_due_helper>", "wu", "0"},
					{"H", "$<review_renewed_reserves>", "wx", "0"}};
			return HELPERS;
		}
		if (state instanceof ReserveCreateProperty) {
			if (folder == 1)
				return new String[][] {{"C", "$<allow_manual_alt_circ_rule>", "ws"}, {"C", "$<auto_select_copies>", "wc"},
					{"C", "$<keep_copies_at_desk>", "wn"}, {"C", "$<carry_over_course_id>", "wq"},
					{"C", "$<carry_over_user_id>", "wr"}};
			return new String[][] {{"V", "$<circulation_rule:3u>", "we", "*CIRC"}, {"V", "$<alt_circ_rule:3u>", "wb", "*CIRC"},
				{"W", "$<expires:3u>", "wj", "12"}, {"V", "$<control_status:3u>", "wf", ReserveDef.VERIFYRESCTLSTATUS},
				{"W", "$<booking_profile:3u>", "wd", "16"}, {"V", "$<copy_status:3u>", "wg", ReserveDef.VERIFYRESSTATUS},
				{"R", "$<copy_status:3u>", "wh", ReserveDef.RESERVE_SELECTED}, {"V", "$<stage:3u>", "wk", ReserveDef.VERIFYRESACTIVE},
				{"R", "$<stage:3u>", "wl", ReserveDef.RESERVE_SELECTED}, {"W", "$<individual_expires:3u>", "wa", "12"}};
		}
		if (state instanceof ReserveIndividualProperty) {
			if (folder == 1)
				return new String[][] {CARRY_COURSE, CARRY_USER};
			return new String[][] {{"V", "$<stage:3u>", "wb", ReserveDef.VERIFYRESACTIVE}, {"W", "$<expires:3u>", "wc", "12"}};
		}
		if (state instanceof ReserveDisplayProperty)
			return new String[][] {{"R", "$<display_level:3u>", "wc", LEVELS}, {"C", "$<extnded_information:c>", "wd"},
				{"V", "$<stage:3u>", "we", ReserveDef.VERIFYRESACTIVE}};
		if (state instanceof ReserveModifyProperty)
			return new String[][] {{"R", "$<display_level:3u>", "wb", LEVELS}, {"C", "$<extnded_information:c>", "wc"},
				{"R", "$<select:3u>", "wd", ReserveDef.RESERVE_SELECTED}};
		if (state instanceof ReserveRemoveProperty)
			return new String[][] {{"R", "$<display_level:3u>", "wb", LEVELS}, {"R", "$<select:3u>", "wq", ReserveDef.RESERVE_SELECTED}};
		if (state instanceof ReserveRenewProperty)
			return new String[][] {{"W", "$<date_last_seen:3u>", "wc", "12"}};
		return new String[0][];
	}
}
