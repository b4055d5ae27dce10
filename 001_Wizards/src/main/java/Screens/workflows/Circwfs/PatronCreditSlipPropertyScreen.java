package Screens.workflows.Circwfs;

import Wizards.workflows.Gadgets.SelectStringList_PatronCreditReceipt;

/**
 * The patron credit receipt properties: print each item (wa) and the receipt layout of
 * SlipPropertyScreen, its fields picked from the patron credit receipt fields.
 */
public class PatronCreditSlipPropertyScreen extends SlipPropertyScreen {

	public PatronCreditSlipPropertyScreen() {
		super(0, SelectStringList_PatronCreditReceipt.PATRON_CREDIT_RECEIPT_FIELDS,
			"Wizards.workflows.Gadgets.SelectStringList_PatronCreditReceipt");
	}
}
