package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;

/**
 * The date ranges of a value: start ("q0") and end ("q1") dates, given back as start-end.
 */
public class DisplayDateRangeList extends DisplayMultipleObjectSelection {

	private static final String[] CODES = {"q0", "q1"};

	private String title;
	private String startString;
	private String endString;

	public DisplayDateRangeList(String title, String startString, String endString) {
		super(CODES, CODES, "-");
		this.title = title;
		this.startString = startString;
		this.endString = endString;
	}

	protected void drawEntryPane() {
		addTextRow(title);
		addWriteRow(startString, "q0", 10);
		addWriteRow(endString, "q1", 10);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "q0", startString, 0, false);
		addColumnTable(table, "q1", endString, 0, false);
	}
}
