package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;

/**
 * The call number load rules of a load ("lq", in the order they apply, moved by the up and down
 * buttons): each a class scheme ("q1"), an ID ("q2"), the subfields ("q3", shown as "wm", all
 * where empty) and a Y/N flag ("q4"), given back as q1,q2,q3,q4 rules joined by "/".
 */
public class DisplayCallNumberLoadRule extends DisplayMultipleObjectSelection {

	private static final String[] CODES = {"q1", "q2", "q3", "q4"};

	public DisplayCallNumberLoadRule() {
		super(CODES, CODES, ",");
	}

	public String getListCode() {
		return "lq";
	}

	public String getObjectDelimiter() {
		return "/";
	}

	protected void drawScreen() {
		super.drawScreen();
		drawMoveButtons();
	}

	protected void drawEntryPane() {
		addWriteRow("$<class_scheme:3u>", "q1", 10);
		addWriteRow("$<id:3u>", "q2", 20);
		addWriteRow("$<subfields:3u>", "q3", 10);
		addVerifyRow("$<P136:3u>", "q4", "+$<yes:u>;Y|+$<no:u>;N", 5);
	}

	protected void drawColumns(TableUnit table) {
		addColumnTable(table, "q1", "$<class_scheme:u>", 0, false);
		addColumnTable(table, "q2", "$<id:u>", 0, false);
		addColumnTable(table, "wm", "$<subfields:u>", 0, false);
		addColumnTable(table, "q4", "$<P136:u>", 0, false);
	}
}
