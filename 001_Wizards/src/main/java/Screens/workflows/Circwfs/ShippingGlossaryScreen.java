package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The shipment of the chosen row: title (IB), item (NQ, call number IQ, copy I4, library IS, type IA), user (NS), shipped (J1), date (BI) and cost (CP).
 */
public class ShippingGlossaryScreen extends RowGlossaryScreen {

	public ShippingGlossaryScreen(DataList entry) {
		super(entry, new String[][] {{"$<title:3u>", "IB"}, {"$<item_id:3u>", "NQ"}, {"$<call_num:3u>", "IQ"}, {"$<copy:3u>", "I4"}, {"$<item_library:3u>", "IS"}, {"$<user_id:3u>", "NS"}, {"$<item_type:3u>", "IA"}, {"$<ship_date:3u>", "J1"}, {"$<date:3u>", "BI"}, {"$<shipping_cost:3u>", "CP"}});
	}
}
