package Screens.workflows.CEwfs;

/**
 * The schedule shipping report helper's properties. Behavior: its fields read only (w1).
 * Defaults: the exchange history, exchanged (e) or returned (r) items (w2), and the sorting, by
 * item id (i), call number (c) or title (t) (w3); ProduceShippingReportScreen starts from them.
 */
public class ShippingReportHelperPropertyScreen extends CEPropertyScreen {

	static final String EXCHANGE = "$<exchanged_items>;e|$<returned_items>;r";
	static final String SORTING = "$<item_id:u>;i|$<call_number:u>;c|$<title:u>;t";

	public ShippingReportHelperPropertyScreen() {
		includeAlwaysOption = false;
	}

	protected void drawFolder(int folder, CERows r) {
		if (folder == 1) {
			r.check("$<read_only_fields>", "w1");
		} else {
			r.radio("$<exchange_history:3u>", "w2", EXCHANGE);
			r.radio("$<sorting:3u>", "w3", SORTING);
		}
	}
}
