package Screens.workflows.Circwfs;

/**
 * The trap holds screen: the item (NQ) with the current item button (508), and the items trapped,
 * newest first ("ld": item NQ, title IB, call number IQ, holding library UO, library and
 * collection wa, where it goes wb).
 */
public class TrapHoldsScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.write("$<item_id:3u>", "NQ", 20);
		r.button(508, "$<current_item:u>");
		r.table("ld", new String[][] {{"NQ", "$<item_id:u>"}, {"IB", "$<title:u>"},
			{"IQ", "$<call_num:u>"}, {"UO", "$<holding_library:u>"},
			{"wa", "$<collection:u>"}, {"wb", "$<status:u>"}});
	}
}
