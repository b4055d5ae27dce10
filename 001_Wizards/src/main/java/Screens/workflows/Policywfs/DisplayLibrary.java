package Screens.workflows.Policywfs;

import Wizards.workflows.Gadgets.ClosedDateList;

/**
 * A library policy on the folders ModifyLibraryPolicy adds, with the fields its print template
 * lists: general (10: user ID "uv", SAN "uN", text index name "ut", NUC symbol "uw", library ID
 * "uA", library number "uP"), circulation (12: loan period "ug", accrue fines "uh", hold location
 * "uj", the closed days "um" to "us" and dates "wd", hold libraries and group "uz", "uM", hold
 * available item libraries "uL", closed dates on shelf hold "uO", and the libraries whose
 * circulation, user and bill records it displays and maintains "uD", "uE", "uH", "uI", "uJ", "uK"),
 * cataloging (13: display and maintenance libraries "uF", "uG", call numbers "uQ", items "uR", MARC
 * holdings "uS"), acquisition (14: "ux", "uy") and serials control (15: "uB", "uC").
 */
public class DisplayLibrary extends PolicyScreen {

	private static final String LIBG = "*LIBG";

	protected void drawFields() {
		if (isTopTab(12)) {
			addChoiceRow("$<P607:3u>", "ug", "*LPRD");
			addChoiceRow("$<accrue_fine:3u>", "uh", YES_NO);
			addChoiceRow("$<hold_location:3u>", "uj", "*LOCN");
			for (int i = 0; i < LibraryHoursScreen.CLOSED_DAYS.length; i += 2)
				addCheckRow(LibraryHoursScreen.CLOSED_DAYS[i + 1], LibraryHoursScreen.CLOSED_DAYS[i]);
			addGadgetRow("$<closed_dates:3u>", "wd", 60, new ClosedDateList());
			addChoiceRow("$<hold_libraries:3u>", "uz", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBG");
			addChoiceRow("$<hold_group:3u>", "uM", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBG");
			addChoiceRow("$<hold_avail_item_libraries:3u>", "uL", "*LIBR|+$<all:u>;ALL");
			addChoiceRow("$<closed_dates_list_onshelf_hold:3u>", "uO", YES_NO);
			addChoiceRow("$<circulation_display_libraries:3u>", "uD", LIBG);
			addChoiceRow("$<circulation_maintenance_libraries:3u>", "uE", LIBG);
			addChoiceRow("$<user_display_libraries:3u>", "uH", LIBG);
			addChoiceRow("$<user_maintenance_libraries:3u>", "uI", LIBG);
			addChoiceRow("$<bill_display_libraries:3u>", "uJ", LIBG);
			addChoiceRow("$<bill_maintenance_libraries:3u>", "uK", LIBG);
		} else if (isTopTab(13)) {
			addChoiceRow("$<cataloging_display_libraries:3u>", "uF", LIBG);
			addChoiceRow("$<cataloging_maintenance_libraries:3u>", "uG", LIBG);
			addChoiceRow("$<call_num_maint:3u>", "uQ", LIBG);
			addChoiceRow("$<item_maint_libr:3u>", "uR", "*LIBR");
			addWriteRow("$<marc_hold_maint_libr:3u>", "uS", 20);
		} else if (isTopTab(14)) {
			addChoiceRow("$<acquisition_display_libraries:3u>", "ux", "*LIBR");
			addChoiceRow("$<acquisition_maintenance_libraries:3u>", "uy", "*LIBR");
		} else if (isTopTab(15)) {
			addWriteRow("$<serial_display_libraries:3u>", "uB", 20);
			addWriteRow("$<serial_maintenance_libraries:3u>", "uC", 20);
		} else if (isTopTab(10)) {
			addWriteRow("$<userID:3u>", "uv", 20);
			addWriteRow("$<san:3u>", "uN", 20);
			addWriteRow("$<text_index_name:3u>", "ut", 20);
			addWriteRow("$<nuc_symbol:3u>", "uw", 20);
			addWriteRow("$<library_id:3u>", "uA", 20);
			addWriteRow("$<library_num:3u>", "uP", 20);
		}
	}
}
