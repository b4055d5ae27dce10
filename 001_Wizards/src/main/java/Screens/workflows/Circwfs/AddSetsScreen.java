package Screens.workflows.Circwfs;

/**
 * The add sets screen: the set (4y, AUTO makes a new one), the item to add (NQ), the number of
 * items in the set (ts), the set group's circulate (YO), parental (BC), category (YW) and own
 * library (YV) flags, and the set's items ("LB": in the set sk, item NQ, title IS, call number
 * IQ).
 */
public class AddSetsScreen extends CircScreen {

	static final String[][] SET_COLUMNS = {{"+sk", "$<in_set:u>"}, {"NQ", "$<item_id:u>"},
		{"IS", "$<title:u>"}, {"IQ", "$<call_number:u>"}};

	protected void drawRows(TableRows r) {
		r.write("$<set_id:3u>", "4y", 20);
		r.write("$<item_id:3u>", "NQ", 20);
		r.read("$<number_of_items:3u>", "ts", 6);
		r.check("$<circulate_as_group>", "YO");
		r.check("$<parental>", "BC");
		r.check("$<group_category>", "YW");
		r.check("$<own_library>", "YV");
		r.table("LB", SET_COLUMNS);
	}
}
