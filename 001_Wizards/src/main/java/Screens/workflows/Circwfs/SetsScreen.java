package Screens.workflows.Circwfs;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * A set of items: the set id (4y), its owning library (YV), category (YW), circulation rule
 * (YO), comment (YZ), whether its parent circulates for it (BC) and its item count (ts), above
 * the items ("LB": check sk, item id NQ, call number IQ, title IB). Only the set id takes input
 * unless the set's fields are editable.
 */
public abstract class SetsScreen extends CompositeScreen {

	/**
	 * Whether the set's own fields take input.
	 */
	protected abstract boolean isEditable();

	/**
	 * The rows between the set's fields and its items.
	 */
	protected void drawItemRows(TableRows rows) {
	}

	protected void drawScreen() {
		addCenterBlock(new TableRows() {
			protected void drawRows() {
				write("$<set_id:3u>", "4y", 20);
				if (isEditable()) {
					verify("$<owning_library:3u>", "YV", "*LIBR");
					write("$<category:3u>", "YW", 20);
					write("$<circulation_rule:3u>", "YO", 20);
					write("$<comment:3u>", "YZ", 40);
					check("$<parent_circulates:u>", "BC");
				} else {
					read("$<owning_library:3u>", "YV", 20);
					read("$<category:3u>", "YW", 20);
					read("$<circulation_rule:3u>", "YO", 20);
					read("$<comment:3u>", "YZ", 40);
					read("$<parent_circulates:3u>", "BC", 1);
				}
				read("$<number_of_items:3u>", "ts", 6);
				drawItemRows(this);
				table("LB", new String[][] {{"+sk", "$<select:u>"}, {"NQ", "$<item_id:u>"},
					{"IQ", "$<call_num:u>"}, {"IB", "$<title:u>"}});
			}
		});
	}
}
