package Screens.workflows.Circwfs;

/**
 * The blanket hold screen: the user (UO, button 507 takes the current user) and the blanket
 * hold key (HV) with its expiration (h1) and copies needed (h2); the item (NQ, button 508 takes
 * the current item) or call number (IQ), and the hold's level (HK), range (HE), recall (DH),
 * reserve (HI) and pickup library (HO); then the items listed for the hold ("l7": item NQ, call
 * number IQ, title IB, level HK, range HE, pickup HO, to place wz).
 */
public class BlanketHoldScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.user("UO");
		r.button(507, "$<current_user:u>");
		r.read("$<blanket_hold_key:3u>", "HV", 20);
		r.write("$<expiration_date:3u>", "h1", 12);
		r.write("$<copies_needed:3u>", "h2", 4);
		r.group(" $<item:u> ");
		r.write("$<item_id:3u>", "NQ", 20);
		r.button(508, "$<current_item:u>");
		r.write("$<call_number:3u>", "IQ", 30);
		r.radio("$<hold_level:3u>", "HK", CircRows.HOLD_LEVELS);
		r.radio("$<hold_range:3u>", "HE", CircRows.HOLD_RANGES);
		r.write("$<recall:3u>", "DH", 10);
		r.write("$<reserve:3u>", "HI", 10);
		r.verify("$<pickup_library:3u>", "HO", "*LIBR");
		r.table("l7", new String[][] {{"NQ", "$<item_id:u>"}, {"IQ", "$<call_number:u>"},
			{"IB", "$<title:u>"}, {"HK", "$<hold_level:u>"}, {"HE", "$<hold_range:u>"},
			{"HO", "$<pickup_library:u>"}, {"+wz", "$<place:u>"}});
	}
}
