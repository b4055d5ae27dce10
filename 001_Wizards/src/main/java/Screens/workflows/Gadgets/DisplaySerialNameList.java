package Screens.workflows.Gadgets;

import Wizards.workflows.Gadgets.SerialNameList;

import com.velsanix.platform.api.TableUnit;

/**
 * The serial names of up to four levels ("q0" to "q3", shown as "w0" to "w3"), given back as
 * q0/q1/q2/q3.
 */
public class DisplaySerialNameList extends DisplayMultipleObjectSelection {

	private static final String[] CODES = {"q0", "q1", "q2", "q3"};

	public DisplaySerialNameList() {
		super(CODES, CODES, "/");
	}

	protected void drawEntryPane() {
		for (int i = 0; i < CODES.length; i++)
			addVerifyRow("$<level:3u> " + (i + 1), CODES[i], SerialNameList.VERIFY_SERIAL_NAME, 20);
	}

	protected void drawColumns(TableUnit table) {
		for (int i = 0; i < CODES.length; i++)
			addColumnTable(table, "w" + i, "$<level:u> " + (i + 1), 0, false);
	}
}
