package Screens.workflows.Circwfs;

/**
 * The hold fee bill: the user (UO, name UA), the bill reason (BD), the fee (BI), the amount to
 * pay (BA) and its payment type (BE).
 */
public class BillForProxyHoldScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.userRead();
		r.read("$<reason:3u>", "BD", 12);
		r.read("$<amount:3u>", "BI", 12);
		r.write("$<payment:3u>", "BA", 12);
		r.verify("$<payment_type:3u>", "BE", "*PTYP");
	}
}
