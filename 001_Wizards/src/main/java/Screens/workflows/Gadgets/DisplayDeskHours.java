package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;

/**
 * The hours a desk is open: start day ("q1", shown as "q0") and time ("w0"), end day ("q3",
 * shown as "q2") and time ("w1"), given back as day.hh:mm-day.hh:mm.
 */
public class DisplayDeskHours extends DisplayMultipleObjectSelection {

	private static final String WEEKDAYS = "FLOW:Wizards.workflows.Verifywfs.VerifyWeekdays";

	public DisplayDeskHours() {
		super(new String[] {"q1", "w0", "q3", "w1"}, null, null);
	}

	protected void drawEntryPane() {
		addVerifyRow("$<start_day:3u>", "q1", WEEKDAYS, 10);
		addWriteRow("$<start_time:3u>", "w0", 5);
		addVerifyRow("$<end_day:3u>", "q3", WEEKDAYS, 10);
		addWriteRow("$<end_time:3u>", "w1", 5);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "q0", "$<start_day:u>", 0, false);
		addColumnTable(table, "w0", "$<start_time:u>", 0, false);
		addColumnTable(table, "q2", "$<end_day:u>", 0, false);
		addColumnTable(table, "w1", "$<end_time:u>", 0, false);
	}

	protected String formatObject(DataList row) {
		return getEntryData(row, "q1") + "." + getEntryData(row, "w0") + "-"
			+ getEntryData(row, "q3") + "." + getEntryData(row, "w1");
	}
}
