package Screens.workflows.Circwfs;

/**
 * The create patron credit screen: the user (UO, name UA; button 507 takes the current user),
 * the credit amount (z4), payment type (z1) and credit reason (z2), and the credits made, newest
 * first ("LI": amount z4, payment type z1, reason z2, balance Z3).
 */
public class CreatePatronCreditScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.user("UO");
		r.button(507, "$<current_user:u>");
		r.write("$<amount:3u>", "z4", 12);
		r.verify("$<payment_type:3u>", "z1", "*PTYP");
		r.verify("$<credit_reason:3u>", "z2", "*CRSN");
		r.table("LI", CREDIT_COLUMNS);
	}

	static final String[][] CREDIT_COLUMNS = {{"z4", "$<amount:u>"}, {"z1", "$<payment_type:u>"},
		{"z2", "$<credit_reason:u>"}, {"Z3", "$<balance:u>"}};
}
