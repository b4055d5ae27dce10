package Screens.workflows.Circwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.TableUnit;

/**
 * The user claims returned screen: the charges of UserChargesScreen with the date claimed
 * returned (CQ) in the edit cell (column 2) beside the date charged (CI); no new due date.
 */
public class UserClaimsReturnedScreen extends UserChargesScreen {

	protected void drawDateRows(GroupBoxUnit box) {
	}

	protected void drawDateColumns(TableUnit table) {
		addColumnTable(table, "CQ", "$<date_claims_returned:u>", 0, TABLE_CELL_EDITABLE);
		addColumnTable(table, "CI", "$<date_charged:u>", 0, false);
	}
}
