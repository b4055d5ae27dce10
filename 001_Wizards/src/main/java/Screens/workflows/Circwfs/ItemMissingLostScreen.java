package Screens.workflows.Circwfs;

/**
 * The mark item missing (state 15) and mark item lost (state 14) screen: the item (NQ, button
 * 508 takes the current item), the user it is charged to (UO, name UA; for a missing item the
 * property's default user), and the items marked so far, newest first ("Lt": item NQ, title IA,
 * call number IB, due date CI, bill BI).
 */
public class ItemMissingLostScreen extends CircScreen {

	public ItemMissingLostScreen(int state) {
	}

	protected void drawRows(TableRows r) {
		r.write("$<item_id:3u>", "NQ", 20);
		r.button(508, "$<current_item:u>");
		r.user("UO");
		r.table("Lt", new String[][] {{"NQ", "$<item_id:u>"}, {"IA", "$<title:u>"},
			{"IB", "$<call_number:u>"}, {"CI", "$<date_due:u>"}, {"BI", "$<bills:u>"}});
	}
}
