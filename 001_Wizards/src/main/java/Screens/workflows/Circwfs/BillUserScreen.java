package Screens.workflows.Circwfs;

/**
 * The bill user screen: the user (the id field the user handling names, name UA; button 507
 * takes the current user), the item (NQ, button 508 takes the current item), the bill reason
 * (BD), amount (BI), payment type (BE) and credit reason (z2), and the bills made ("lz": user
 * UO, item NQ, title IS, reason BD, amount BI).
 */
public class BillUserScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.user(CheckOutItemScreen.userIdCode());
		r.button(507, "$<current_user:u>");
		r.write("$<item_id:3u>", "NQ", 20);
		r.button(508, "$<current_item:u>");
		r.verify("$<bill_reason:3u>", "BD", "*BRSN");
		r.write("$<amount:3u>", "BI", 12);
		r.verify("$<payment_type:3u>", "BE", "*PTYP");
		r.verify("$<credit_reason:3u>", "z2", "*CRSN");
		r.table("lz", new String[][] {{"UO", "$<user_id:u>"}, {"NQ", "$<item_id:u>"},
			{"IS", "$<title:u>"}, {"BD", "$<reason:u>"}, {"BI", "$<amount:u>"}});
	}
}
