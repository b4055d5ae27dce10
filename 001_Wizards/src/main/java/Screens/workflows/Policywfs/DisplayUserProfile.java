package Screens.workflows.Policywfs;

import Wizards.workflows.Gadgets.TrackDateList;

/**
 * A user profile policy, the fields its print template prints, and the unit of its privilege
 * ("uh"), by which ModifyUserProfilePolicy keeps the count of that unit; its track dates ("wd",
 * the ranges ModifyUserProfilePolicy makes of "uQ" and "uR") are picked with the TrackDateList
 * gadget.
 */
public class DisplayUserProfile extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<locn:3u>", "uD", "FLOW:Wizards.workflows.Verifywfs.VerifyLOCN");
		addCheckRow("$<billable:3u>", "uo");
		addChoiceRow("$<privilege_for:3u>", "uh",
			"+$<no_limit:u>;NONE|+$<P288>;DAYS|+$<P1263>;WEEKS|+$<P642>;MONTHS|+$<years>;YEARS|+$<privilege_limit>;SPECIFIC");
		addWriteRow("$<P288:3u>", "yw", 20);
		addWriteRow("$<P1263:3u>", "yx", 20);
		addWriteRow("$<P642:3u>", "yy", 20);
		addWriteRow("$<years:3u>", "yz", 20);
		addWriteRow("$<privilege_limit:3u>", "uN", 20);
		addWriteRow("$<privilege_fee:3u>", "un", 20);
		addWriteRow("$<D109:3u>", "ue", 20);
		addWriteRow("$<hold_rank:3u>", "uf", 20);
		addCheckRow("$<recirculate_item:3u>", "ug");
		addWriteRow("$<overdue_threshold:3u>", "uj", 20);
		addWriteRow("$<bill_threshold:3u>", "uk", 20);
		addWriteRow("$<charge_limit:3u>", "ul", 20);
		addWriteRow("$<reserve_charge_limit:3u>", "uH", 20);
		addWriteRow("$<hold_limit:3u>", "uB", 20);
		addCheckRow("$<library_precedence:3u>", "uC");
		addWriteRow("$<routing_rank:3u>", "uq", 20);
		addWriteRow("$<request_limit:3u>", "uG", 20);
		addWriteRow("$<overdue_recall_threshold:3u>", "uI", 20);
		addChoiceRow("$<user_access:3u>", "uE", "FLOW:Wizards.workflows.Verifywfs.VerifyUACS");
		addChoiceRow("$<envn:3u>", "uF", "FLOW:Wizards.workflows.Verifywfs.VerifyENVN");
		addChoiceRow("$<type:3u>", "uJ", "+$<local>;LOCAL|+$<union:u>;UNION");
		addWriteRow("$<union_profile:3u>", "uK", 20);
		addWriteRow("$<booking_limit:3u>", "up", 20);
		addChoiceRow("$<delivery_shipping:3u>", "uL", "FLOW:Wizards.workflows.Verifywfs.VerifyBKSP");
		addChoiceRow("$<return_shipping:3u>", "uM", "FLOW:Wizards.workflows.Verifywfs.VerifyBKSP");
		addCheckRow("$<consecutive_booking_allowed:3u>", "uP");
		addCheckRow("$<increment_charge_counter:3u>", "uO");
		addGadgetRow("$<track_dates:3u>", "wd", 20, new TrackDateList());
		addWriteRow("$<max_susp_amount:3u>", "uS", 20);
		addChoiceRow("$<max_susp_loan_unit:3u>", "uT", "+$<hourly>;HOURLY|+$<P226>;DAILY|+$<P641:u>;MONTHLY|+$<P1262:u>;WEEKLY");
		addCheckRow("$<eligible_for_reservation:3u>", "uU");
		addWriteRow("$<reservation_limit:3u>", "uV", 20);
		addCheckRow("$<consecutive_reservation_allowed:3u>", "uW");
	}
}
