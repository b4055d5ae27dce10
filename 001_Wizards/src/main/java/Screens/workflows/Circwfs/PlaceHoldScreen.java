package Screens.workflows.Circwfs;

/**
 * The place hold screen: the user (UO) with the current user button (507), the item (NQ, title
 * IB) with the current item button (508), and the hold: its level (HK, copy or title), range
 * (HE), pickup library (HO), expiry (HB), comment (HG), recall status (DH) and reserve (HI); a
 * hold by mail (4M) with its mail service (4N) and the shipping cost found (ys).
 */
public class PlaceHoldScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.user("UO");
		r.button(507, "$<current_user:u>");
		r.write("$<item_id:3u>", "NQ", 20);
		r.button(508, "$<current_item:u>");
		r.read("$<title:3u>", "IB", 50);
		r.group(" $<hold:u> ");
		r.radio("$<level:3u>", "HK", "$<copy:u>;COPY|$<title:u>;TITLE");
		r.radio("$<range:3u>", "HE", "$<system:u>;SYSTEM|$<group:u>;GROUP|$<library:u>;LIBRARY");
		r.verify("$<P862:3u>", "HO", "*LIBR");
		r.write("$<expires:3u>", "HB", 16);
		r.write("$<comment:3u>", "HG", 50);
		r.write("$<recall_status:3u>", "DH", 10);
		r.write("$<reserve:3u>", "HI", 10);
		r.check("$<mail_hold:u>", "4M");
		r.verify("$<mail_service:3u>", "4N", "*MSRV");
		r.read("$<shipping_cost:3u>", "ys", 12);
	}
}
