package Screens.workflows.Selectionwfs;

import Wizards.workflows.Selectionwfs.SelectionlistCommon;

import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.wizard.StateObject;

/**
 * The defaults of a selection list property screen, in group boxes of labelled rows. The rows the
 * property states share keep their data codes: the list lookup (wt, ws, yj), the title lookup
 * (wv, wu), the list line defaults, the decision defaults, the behaviors and the helpers, whose
 * settings the buttons 1 (bibliographic description), 23 (temporary title) and 24 (search
 * source) open. Each row is drawn in its folder: the lookups and the defaults of lines and
 * decisions in the defaults (2), the behaviors and the segments template switch (y1) in the
 * behavior folder (1), the helpers in the helpers folder (3).
 */
public abstract class SelectionlistPropertyBlock extends SelectionlistBlock {

	public SelectionlistPropertyBlock() {
		super(true);
	}

	/**
	 * Whether the folder (1 behavior, 2 defaults, 3 helpers) is the one on top.
	 */
	protected boolean shows(int folder) {
		return state instanceof StateObject && ((StateObject) state).isTopTab(folder);
	}

	/**
	 * The list lookup: search or exact (wt), the index (ws) and the library (yj).
	 */
	protected void lookup() {
		if (!shows(2))
			return;
		group("$<lookup>");
		row("$<search_type:3u>", "wt", new RadioButtonUnit(SelectionlistCommon.LOOKUP_TYPES, "Search", false));
		verify("$<lookup_by:3u>", "ws", SelectionlistCommon.VALIDSELECTIONLOOKUPS);
		verify("$<library:3u>", "yj", "*LIBR");
	}

	/**
	 * The title lookup of new list lines: search or exact (wv) and the index (wu).
	 */
	protected void titleLookup() {
		if (!shows(2))
			return;
		row("$<title_search_type:3u>", "wv", new RadioButtonUnit(SelectionlistCommon.LOOKUP_TYPES, "Search", false));
		write("$<title_lookup_by:3u>", "wu", 20);
	}

	/**
	 * The defaults of new list lines.
	 */
	protected void lineDefaults() {
		if (!shows(2))
			return;
		group("$<listline>");
		write("$<vendor:3u>", "wa", 20);
		write("$<unit_price:3u>", "wg", 12);
		write("$<bib_entries:3u>", "wh", 40);
		write("$<requisition_number:3u>", "wi", 20);
		write("$<currency:3u>", "wj", 3);
		write("$<discount:3u>", "wk", 12);
		write("$<multi_parts:3u>", "wn", 5);
		write("$<binding:3u>", "wp", 20);
	}

	/**
	 * The defaults of new decisions.
	 */
	protected void decisionDefaults() {
		if (shows(1)) {
			group("$<decision>");
			check("$<use_segments_template>", "y1");
		}
		if (!shows(2))
			return;
		group("$<decision>");
		write("$<decision:3u>", "ym", 20);
		write("$<fund_id:3u>", "wq", 20);
		write("$<holding_code:3u>", "wr", 20);
		write("$<quantity:3u>", "yn", 5);
		write("$<selector:3u>", "yk", 20);
	}

	/**
	 * The behaviors of adding list lines; isxn names the data code of the ISXN dialog flag.
	 */
	protected void lineBehaviors(String isxn) {
		if (!shows(1))
			return;
		group("$<behaviors>");
		check("$<allow_get_item_from_search_source>", "yb", 24, "$<search_source_settings:u>");
		check("$<allow_add_temporary_title>", "ye", 23, "$<temporary_title_settings:u>");
		check("$<prompt_selector>", "yh");
		check("$<isxn_dialog>", isxn);
	}

	/**
	 * The helpers shown: find holding code (w4), bibliographic description (wm) and, when
	 * itemLookup, item lookup (yf).
	 */
	protected void helpers(boolean itemLookup) {
		if (!shows(3))
			return;
		group("$<helpers>");
		check("$<show_find_holding_code_helper>", "w4");
		check("$<show_bib_desc_helper>", "wm", 1, "$<bib_desc_helper_settings:u>");
		if (itemLookup)
			check("$<show_item_lookup_helper>", "yf");
	}
}
