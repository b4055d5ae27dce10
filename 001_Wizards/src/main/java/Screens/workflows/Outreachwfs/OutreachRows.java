package Screens.workflows.Outreachwfs;

import Screens.workflows.Circwfs.TableRows;

import com.velsanix.platform.api.TableUnit;

/**
 * The rows of the outreach screens: fields written or only read as the screen allows, the user
 * lookup, and tables whose rows are marked with check boxes.
 */
public abstract class OutreachRows extends TableRows {

	/**
	 * The user indexes a lookup searches by (wa, sent as EB).
	 */
	public static final String USER_INDEXES = "$<user_id:u>;ID|$<user_name:u>;NAME|$<alt_id:u>;ALID";

	private boolean editable;

	protected OutreachRows(boolean editable) {
		this.editable = editable;
	}

	/**
	 * A field written when the screen is editable, else read.
	 */
	public void field(String label, String code, int length) {
		if (editable)
			write(label, code, length);
		else
			read(label, code, length);
	}

	/**
	 * A policy field when the screen is editable, else read.
	 */
	public void policy(String label, String code, String list) {
		if (editable)
			verify(label, code, list);
		else
			read(label, code, 16);
	}

	/**
	 * The user lookup: the index (wa), the term (wb), the library (UM), the search (50) and
	 * current user (53) buttons, and the users found ("LA").
	 */
	public void lookup() {
		group(null);
		radio("$<search_by:3u>", "wa", USER_INDEXES);
		write("$<search_for:3u>", "wb", 40);
		verify("$<library:3u>", "UM", "*LIBR");
		button(50, "$<search:u>");
		button(53, "$<current_user:u>");
		table("LA", new String[][] {{"UA", "$<user_name:u>"}, {"UO", "$<user_id:u>"},
			{"PE", "$<profile:u>"}, {"UM", "$<library:u>"}});
	}

	/**
	 * The columns of a list of interests: name, search terms, status and rank.
	 */
	public static final String[][] INTEREST_COLUMNS = {{"vc", "$<interest:u>"},
		{"vp", "$<search_terms:u>"}, {"ve", "$<status:u>"}, {"vb", "$<rank:u>"}};

	/**
	 * An interest profile: its name (vc) and search terms (vp), keyword index (cs), sort rule
	 * (vd), rank (vb), number of items requested (vg), status (ve, active) and repeat (vi) with
	 * the days between reviews (vj), and the limits of the search: language (Ib), format (IK),
	 * item type (IG), location (IN) and item categories (NX, NY).
	 */
	public void interest(String kindList, String sortList) {
		field("$<interest:3u>", "vc", 40);
		field("$<search_terms:3u>", "vp", 60);
		policy("$<keyword_index:3u>", "cs", kindList);
		policy("$<sort_rule:3u>", "vd", sortList);
		field("$<rank:3u>", "vb", 6);
		field("$<number_requested:3u>", "vg", 6);
		check("$<active_uc>", "ve");
		check("$<repeat>", "vi");
		field("$<interval_days:3u>", "vj", 6);
		group(null);
		policy("$<language:3u>", "Ib", "*LANG");
		field("$<format:3u>", "IK", 16);
		policy("$<item_type:3u>", "IG", "*ITYP");
		policy("$<location:3u>", "IN", "*LOCN");
		policy("$<item_cat1:3u>", "NX", "*ICT1");
		policy("$<item_cat2:3u>", "NY", "*ICT2");
	}

	/**
	 * A table of the list with a first column of check boxes (ws) marking its rows, and the check
	 * box (markAll) that marks or unmarks them all.
	 */
	public TableUnit marked(String list, String markAll, String[][] columns) {
		check("$<select_all>", markAll);
		newline();
		TableUnit table = createTable(list, 0);
		addColumnTable(table, "ws", "$<select:u>", 1, true);
		for (String[] column : columns)
			addColumnTable(table, column[0], column[1], 0, false);
		setExpandableTable(table);
		addTable(table);
		group(null);
		return table;
	}
}
