package Screens.workflows.Outreachwfs;

/**
 * The outreach screen: the user lookup, then the outreach folder of the user found: the user
 * (UO, UA), the route (vA, an outreach route policy), the total items requested (vE), the last
 * delivery date (vI), the dates deliveries are skipped from and to (vM, vN) and whether the user
 * is active in outreach (vC).
 */
public class OutreachCompositeScreen extends OutreachUserScreen {

	protected void drawRecord(OutreachRows r) {
		r.userRead();
		r.group(" $<outreach:u> ");
		r.policy("$<route:3u>", "vA", "*ORRT");
		r.field("$<total_items_requested:3u>", "vE", 6);
		r.field("$<last_delivery_date:3u>", "vI", 12);
		r.field("$<start_skip_date:3u>", "vM", 12);
		r.field("$<end_skip_date:3u>", "vN", 12);
		r.check("$<active_in_outreach>", "vC");
	}
}
