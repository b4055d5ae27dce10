package Screens.workflows.Circwfs;

/**
 * The place hold screen: the user (UO) with the current user button (507), the item (NQ, title
 * IB) with the current item button (508), and the hold: its level (HK, copy or title), range
 * (HE), pickup library (HO), expiry (HB), comment (HG), recall status (DH) and reserve (HI); a
 * hold by mail (4M) with its mail service (4N) and the shipping cost found (ys). The level, range,
 * recall, reserve, mail, mail service and shipping cost rows show when their properties are Y.
 */
public class PlaceHoldScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.user(false);
		r.write("$<item_id:3u>", "NQ", 20);
		r.button(508, "$<current_item:u>");
		r.read("$<title:3u>", "IB", 50);
		r.group(" $<hold:u> ");
		if (shows("PROP_HOLDPLACE_LEVEL_S"))
			r.radio("$<level:3u>", "HK", "$<copy:u>;COPY|$<title:u>;TITLE");
		if (shows("PROP_HOLDPLACE_RANGE_S"))
			r.radio("$<range:3u>", "HE", "$<system:u>;SYSTEM|$<group:u>;GROUP|$<library:u>;LIBRARY");
		r.verify("$<P862:3u>", "HO", "*LIBR");
		r.write("$<expires:3u>", "HB", 16);
		r.write("$<comment:3u>", "HG", 50);
		if (shows("PROP_HOLDPLACE_RECALL_S"))
			r.write("$<recall_status:3u>", "DH", 10);
		if (shows("PROP_HOLDPLACE_RESERVE_S"))
			r.write("$<reserve:3u>", "HI", 10);
		if (shows("PROP_DSP_MAIL_FLAG"))
			r.check("$<mail_hold:u>", "4M");
		if (shows("PROP_DSP_DELIVERY_SERVICE"))
			r.verify("$<mail_service:3u>", "4N", "*MSRV");
		if (shows("PROP_DSP_SHIPPING_COSTS"))
			r.read("$<shipping_cost:3u>", "ys", 12);
	}

	private boolean shows(String property) {
		return "Y".equals(getProperty(property));
	}
}
