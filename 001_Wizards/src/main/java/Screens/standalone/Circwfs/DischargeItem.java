package Screens.standalone.Circwfs;

import com.velsanix.platform.api.TableUnit;

/**
 * The offline discharge screen: the item (NQ) and the date discharged (CO) that
 * DischargeItemWizard reads, and the items discharged since the list was last cleared ("LT": NQ,
 * CO).
 */
public class DischargeItem extends ItemListScreen {

	protected void drawEntries() {
		addEntryRow("$<itemID:3u>", "NQ", 20);
		addEntryRow("$<date_discharged:3u>", "CO", 12);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "NQ", "$<itemID_cs>", 0, false);
		addColumnTable(table, "CO", "$<date_discharged_cs>", 0, false);
	}
}
