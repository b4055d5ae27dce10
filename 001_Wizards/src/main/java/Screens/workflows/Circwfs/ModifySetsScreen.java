package Screens.workflows.Circwfs;

/**
 * The modify set screen: the set's fields take input; an item id (NQ) is added with the get
 * item button (15) or the current item button (16), and the whole set is made of bibliographic
 * records or of items (wg).
 */
public class ModifySetsScreen extends SetsScreen {

	protected boolean isEditable() {
		return true;
	}

	protected void drawItemRows(TableRows rows) {
		rows.check("$<set_of_titles:u>", "wg");
		rows.write("$<item_id:3u>", "NQ", 20);
		rows.button(15, "$<get_item_information:u>");
		rows.button(16, "$<current_item:u>");
	}
}
