package Screens.workflows.Circwfs;

/**
 * The item use and item inventory screen: the item (NQ, button 508 takes the current item) and,
 * under the title the state names, the items done so far, newest first ("lP": item NQ, call
 * number IQ, title IS, author IA).
 */
public class ItemInventoryListScreen extends CircScreen {

	private String listName;

	public ItemInventoryListScreen(String listName) {
		this.listName = listName;
	}

	protected void drawRows(TableRows r) {
		r.write("$<item_id:3u>", "NQ", 20);
		r.button(508, "$<current_item:u>");
		r.group(" " + listName + " ");
		r.table("lP", new String[][] {{"NQ", "$<item_id:u>"}, {"IQ", "$<call_number:u>"},
			{"IS", "$<title:u>"}, {"IA", "$<author:u>"}});
	}
}
