package Screens.workflows.Fundwfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The funds whose lookup failed ("l6", FundReviewAllState.getFundInfo): the fund id and the
 * server's message.
 */
public class FundsErrorListScreen extends BasicScreen {

	protected void drawScreen() {
		TableUnit table = createTable("l6", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "AC", "$<fund_id:u>", 0, false);
		addColumnTable(table, "MA", "$<message:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
