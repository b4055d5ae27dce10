package Screens.workflows.CEwfs;

/**
 * The maintain sets screen: the set (4y, AUTO makes a new one), the item to add (NQ, button 10
 * gets its information), the number of items in the set (ts), the state's message (FH), and the
 * set's items ("LB": in the set sk, item NQ, title IB, call number IQ, library zU).
 */
public class MaintainSetsScreen extends CEScreen {

	protected void drawRows(CERows r) {
		r.write("$<set_id:3u>", "4y", 20);
		r.write("$<item_id:3u>", "NQ", 20);
		r.button(10, "$<get_item_information_button>");
		r.read("$<number_of_items:3u>", "ts", 6);
		r.read("$<message:3u>", "FH", 60);
		r.table("LB", new String[][] {{"+sk", "$<in_set:u>"}, {"NQ", "$<item_id:u>"},
			{"IB", "$<title:u>"}, {"IQ", "$<call_number:u>"}, {"zU", "$<library:u>"}});
	}
}
