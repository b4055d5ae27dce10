package Screens.workflows.Circwfs;

/**
 * The processing fee bill of a lost item: the user billed (UO, name UA, the one who had the item
 * by default), the reason (BD, LOST), the amount (BI), payment type (BE) and credit reason (z2).
 */
public class BillForLostItemScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.user("UO");
		r.read("$<reason:3u>", "BD", 12);
		r.write("$<amount:3u>", "BI", 12);
		r.verify("$<payment_type:3u>", "BE", "*PTYP");
		r.verify("$<credit_reason:3u>", "z2", "*CRSN");
	}
}
