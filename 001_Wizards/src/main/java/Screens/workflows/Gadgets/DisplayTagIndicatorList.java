package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;

/**
 * The entries to process ("lq"): each a tag ("q1") with its first and second indicators ("q2",
 * "q3", * for any), given back as tag,ind1,ind2 joined by "/".
 */
public class DisplayTagIndicatorList extends DisplayMultipleObjectSelection {

	private static final String[] CODES = {"q1", "q2", "q3"};

	public DisplayTagIndicatorList() {
		super(CODES, CODES, ",");
	}

	public String getListCode() {
		return "lq";
	}

	public String getObjectDelimiter() {
		return "/";
	}

	protected void drawEntryPane() {
		addWriteRow("$<tag:3u>", "q1", 3);
		addWriteRow("$<first_indicator:3u>", "q2", 1);
		addWriteRow("$<second_indicator:3u>", "q3", 1);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "q1", "$<tag:u>", 0, false);
		addColumnTable(table, "q2", "$<first_indicator:u>", 0, false);
		addColumnTable(table, "q3", "$<second_indicator:u>", 0, false);
	}
}
