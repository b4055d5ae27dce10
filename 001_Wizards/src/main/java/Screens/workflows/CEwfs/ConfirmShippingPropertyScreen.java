package Screens.workflows.CEwfs;

/**
 * The confirm shipping properties. Behavior: show the items shipped (w1) and the incomplete sets
 * (w2) messages. Defaults: keep the exchange open (w4). Helpers: exchange state (w3), schedule
 * shipping report (wa, its properties on button 1), view finished shipping report (wb).
 */
public class ConfirmShippingPropertyScreen extends CEPropertyScreen {

	protected void drawFolder(int folder, CERows r) {
		if (folder == 1) {
			r.check("$<display_items_shipped_message>", "w1");
			r.check("$<display_incomplete_sets_message>", "w2");
		} else if (folder == 2) {
			r.check("$<keep_exchange_open>", "w4");
		} else {
			r.helper("$<Exchange_State>", "w3", 0);
			r.helper("$<schedule_shipping_report:c>", "wa", 1);
			r.helper("$<view_finished_shipping_report:c>", "wb", 0);
		}
	}
}
