package Screens.workflows.Circwfs;

/**
 * The receive items in transit screen: the item (NQ) on the receive item folder (1), the set id
 * on the receive set folder (2), and the items received, newest first ("lq": item NQ, title IB,
 * call number IQ, location IL, transit library I8, reason nr, next status nu).
 */
public class UntransitScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.write(isTopTab(2) ? "$<set_id:3u>" : "$<item_id:3u>", "NQ", 20);
		r.table("lq", new String[][] {{"NQ", "$<item_id:u>"}, {"IB", "$<title:u>"},
			{"IQ", "$<call_num:u>"}, {"IL", "$<current_location:u>"},
			{"I8", "$<transit_library:u>"}, {"nr", "$<reason:u>"}, {"nu", "$<status:u>"}});
	}
}
