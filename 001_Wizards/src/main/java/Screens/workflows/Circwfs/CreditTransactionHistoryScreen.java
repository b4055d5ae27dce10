package Screens.workflows.Circwfs;

/**
 * The user's credit transactions (aa and ac): the user (UO, name UA) and the transactions
 * ("LI").
 */
public class CreditTransactionHistoryScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.userRead();
		r.table("LI", CreatePatronCreditScreen.CREDIT_COLUMNS);
	}
}
