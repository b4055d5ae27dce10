package Screens.workflows.Circwfs;

/**
 * The holds of a user or of an item ("LD"), each checked (wa) for the change, with select all
 * (wr). A user's holds follow the user (UO) and current user button (507); an item's holds the
 * item id (NQ) and current item button (508).
 */
public abstract class UserHoldsScreen extends CircScreen {

	/**
	 * Whether the holds are an item's.
	 */
	protected abstract boolean isItem();

	protected void drawRows(TableRows r) {
		if (isItem()) {
			r.write("$<item_id:3u>", "NQ", 20);
			r.button(508, "$<current_item:u>");
			r.read("$<title:3u>", "IB", 40);
		} else {
			r.user("UO");
			r.button(507, "$<current_user:u>");
		}
		r.check("$<select_all:u>", "wr");
		r.table("LD", new String[][] {{"+wa", "$<select:u>"},
			isItem() ? new String[] {"UO", "$<user_id:u>"} : new String[] {"NQ", "$<item_id:u>"},
			isItem() ? new String[] {"UA", "$<name:u>"} : new String[] {"IB", "$<title:u>"},
			{"wu", "$<P862:u>"}, {"HK", "$<status:u>"}, {"wm", "$<available:u>"},
			{"HB", "$<expires:u>"}, {"h4", "$<suspend_begin:u>"}, {"h5", "$<suspend_end:u>"},
			{"MA", "$<message:u>"}});
	}
}
