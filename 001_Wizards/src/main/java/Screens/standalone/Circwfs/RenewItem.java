package Screens.standalone.Circwfs;

import com.velsanix.platform.api.TableUnit;

/**
 * The offline renew screen: the item (NQ) and an optional due date (CF) that RenewWizard reads,
 * and the items renewed so far ("LT": NQ, CF).
 */
public class RenewItem extends ItemListScreen {

	protected void drawEntries() {
		addEntryRow("$<itemID:3u>", "NQ", 20);
		addEntryRow("$<alt_due_date:3u>", "CF", 12);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "NQ", "$<itemID_cs>", 0, false);
		addColumnTable(table, "CF", "$<date_due_cs>", 0, false);
	}
}
