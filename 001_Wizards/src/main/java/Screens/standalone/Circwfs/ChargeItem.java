package Screens.standalone.Circwfs;

import com.velsanix.platform.api.TableUnit;

/**
 * The offline check out screen: the user (UO), the item (NQ) and an optional due date (CF) that
 * ChargeItemWizard reads, and the items charged so far ("LT": NQ, UO, CF).
 */
public class ChargeItem extends ItemListScreen {

	protected void drawEntries() {
		addEntryRow("$<userID:3u>", "UO", 20);
		addEntryRow("$<itemID:3u>", "NQ", 20);
		addEntryRow("$<alt_due_date:3u>", "CF", 12);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "NQ", "$<itemID_cs>", 0, false);
		addColumnTable(table, "UO", "$<userID_cs>", 0, false);
		addColumnTable(table, "CF", "$<date_due_cs>", 0, false);
	}
}
