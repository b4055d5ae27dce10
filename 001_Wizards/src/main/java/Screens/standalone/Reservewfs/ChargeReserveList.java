package Screens.standalone.Reservewfs;

import Screens.standalone.Circwfs.ItemListScreen;

import com.velsanix.platform.api.TableUnit;

/**
 * The item screen of the offline reserve check out: the item (NQ) that ChargeReserveWizard reads,
 * and the items charged to the user so far ("LT": NQ, CF), in the order they were scanned.
 */
public class ChargeReserveList extends ItemListScreen {

	protected void drawEntries() {
		addEntryRow("$<itemID:3u>", "NQ", 20);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "NQ", "$<itemID_cs>", 0, false);
		addColumnTable(table, "CF", "$<date_due_cs>", 0, false);
	}
}
