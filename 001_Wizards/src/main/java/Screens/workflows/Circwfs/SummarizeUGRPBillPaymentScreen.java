package Screens.workflows.Circwfs;

/**
 * The payments made for a user group's bills: each bill paid ("LS": member UO, item or
 * description wu, title NQ, paid BA, message MA) and each one that failed ("l6").
 */
public class SummarizeUGRPBillPaymentScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		String[][] columns = {{"UO", "$<user_id:u>"}, {"wu", "$<item_id:u>"},
			{"NQ", "$<title:u>"}, {"BA", "$<amount_paid:u>"}, {"MA", "$<message:u>"}};
		r.group(" $<payments:u> ");
		r.table("LS", columns);
		r.group(" $<payments_failed:u> ");
		r.table("l6", columns);
	}
}
