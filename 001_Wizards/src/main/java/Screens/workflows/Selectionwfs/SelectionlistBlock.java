package Screens.workflows.Selectionwfs;

import Screens.shared.RowBlock;

/**
 * A block of the selection list screens, with the tables they share.
 */
public abstract class SelectionlistBlock extends RowBlock {

	protected SelectionlistBlock(boolean editable) {
		super(editable);
	}

	/**
	 * The extended information of a list (NP: the field, NE: its value).
	 */
	protected void extendedInfo(String list) {
		group("$<ext_info_s_cs>");
		table(list, new String[] { "NP", "NE" }, new String[] { "$<field:u>", "$<value:u>" }, 1);
	}

	/**
	 * The lines of a list (l0), marked (wa) when selectable.
	 */
	protected void lines(boolean selectable) {
		table("l0", selectable ? "wa" : null, new String[] { "B6", "IB", "E4", "C3", "qa" },
			new String[] { "$<listline:u>", "$<title:u>", "$<vendor:u>", "$<unit_price:u>", "$<orderID:u>" }, -1);
	}

	/**
	 * The decisions of a list line (l3).
	 */
	protected void decisions() {
		table("l3", new String[] { "F3", "F4", "F5", "F6", "F7" },
			new String[] { "$<selector:u>", "$<decision:u>", "$<quantity:u>", "$<date_decided:u>", "$<expires:u>" }, -1);
	}

	/**
	 * The list line a screen is about: its list (A1), number (B6) and title (IB).
	 */
	protected void listline() {
		group(null);
		read("$<selectlist_id:3u>", "A1", 20);
		read("$<listline:3u>", "B6", 10);
		read("$<title:3u>", "IB", 60);
	}
}
