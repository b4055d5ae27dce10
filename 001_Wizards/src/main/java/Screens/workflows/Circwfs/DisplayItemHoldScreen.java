package Screens.workflows.Circwfs;

/**
 * The holds of an item: the item (NQ, button 508 takes the current item) or its call number
 * (IQ), its title (IS), and the holds found ("LD").
 */
public class DisplayItemHoldScreen extends CircScreen {

	/**
	 * The columns of a hold list: selected (wa, editable), user (UO) and name (UA), item (NQ),
	 * call number (IQ), level (HK), range (HE), pickup library (HO), date placed (HB) and the
	 * server's message (MA).
	 */
	static final String[][] HOLD_COLUMNS = {{"+wa", "$<select:u>"}, {"UO", "$<user_id:u>"},
		{"UA", "$<name:u>"}, {"NQ", "$<item_id:u>"}, {"IQ", "$<call_number:u>"},
		{"HK", "$<hold_level:u>"}, {"HE", "$<hold_range:u>"}, {"HO", "$<pickup_library:u>"},
		{"HB", "$<date_placed:u>"}, {"MA", "$<message:u>"}};

	protected void drawRows(TableRows r) {
		r.write("$<item_id:3u>", "NQ", 20);
		r.button(508, "$<current_item:u>");
		r.write("$<call_number:3u>", "IQ", 30);
		r.read("$<title:3u>", "IS", 50);
		r.table("LD", HOLD_COLUMNS);
	}
}
