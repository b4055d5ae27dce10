package Screens.workflows.Circwfs;

import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.screen.CompositeScreen;

/**
 * The pay bills screen: the user (UO, read only as a helper, with the current user button 507
 * otherwise), the amount owed (BH), a total payment (BA) with its payment type (BE) and credit
 * reason (z2), and the user's bills ("LF"), each taking its own payment in column 5 (BA) with
 * its payment type; after a payment the change (BM) and the server's message (MA) of each bill.
 */
public class PayBillsScreen extends CompositeScreen {

	private boolean helper;

	public PayBillsScreen(boolean helper) {
		this.helper = helper;
	}

	protected void drawScreen() {
		addCenterBlock(new TableRows() {
			protected void drawRows() {
				user(helper);
				read("$<amount_owed:3u>", "BH", 12);
				group(" $<payment:u> ");
				write("$<total_payment:3u>", "BA", 12);
				verify("$<payment_type:3u>", "BE", "*PTYP");
				verify("$<credit_reason:3u>", "z2", "*CRSN");
				read("$<change:3u>", "BM", 12);
				table("LF", new String[][] {{"NQ", "$<item_id:u>"}, {"wu", "$<title:u>"},
					{"BI", "$<date_billed:u>"}, {"BL", "$<reason:u>"}, {"BH", "$<amount:u>"},
					{"+BA", "$<payment:u>"}, {"+BE", "$<payment_type:u>"},
					{"BM", "$<change:u>"}, {"MA", "$<message:u>"}});
			}
		});
	}
}
