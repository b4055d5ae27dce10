package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;

/**
 * The standard control numbers of a match ("lq", in the order they apply, moved by the up and
 * down buttons): each a tag ("qa") and subfield ("qb"), given back as tag/subfield pairs joined
 * by commas.
 */
public class DisplayStandardControlNumber extends DisplayMultipleObjectSelection {

	private static final String[] CODES = {"qa", "qb"};

	public DisplayStandardControlNumber() {
		super(CODES, CODES, "/");
	}

	public String getListCode() {
		return "lq";
	}

	protected void drawScreen() {
		super.drawScreen();
		drawMoveButtons();
	}

	protected void drawEntryPane() {
		addWriteRow("$<tag:3u>", "qa", 3);
		addWriteRow("$<subfield:3u>", "qb", 1);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "qa", "$<tag:u>", 0, false);
		addColumnTable(table, "qb", "$<subfield:u>", 0, false);
	}
}
