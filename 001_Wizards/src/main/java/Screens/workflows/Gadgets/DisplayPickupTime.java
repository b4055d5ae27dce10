package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;

/**
 * The pickup time of each weekday: the day ("q1", shown as "q0") and time ("wm"), given back as
 * day.(hh:mm).
 */
public class DisplayPickupTime extends DisplayMultipleObjectSelection {

	public DisplayPickupTime() {
		super(new String[] {"q1", "wm"}, null, null);
	}

	protected void drawEntryPane() {
		addVerifyRow("$<day:3u>", "q1", "FLOW:Wizards.workflows.Verifywfs.VerifyWeekdays", 10);
		addWriteRow("$<pickup_time:3u>", "wm", 5);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "q0", "$<day:u>", 0, false);
		addColumnTable(table, "wm", "$<pickup_time:u>", 0, false);
	}

	protected String formatObject(DataList row) {
		return getEntryData(row, "q1") + ".(" + getEntryData(row, "wm") + ")";
	}
}
