package Screens.workflows.Orderwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.TableUnit;

/**
 * The segments of an orderline, read only (the funding glossary): the warnings about them
 * ("Lw", in warningsPanel) above the fundings and distributions ("Ls", in segmentsPanel); the
 * subclass creates the two group boxes, then draws them.
 */
public abstract class SegmentsTabReadOnly extends ScreenBlock {

	static final String[] SEGMENT_CODES = {"SX", "AC", "sa", "sb", "sA", "sD", "sB", "sT"};

	static final String[] SEGMENT_LABELS = {"$<type:u>", "$<fund_id:u>", "$<percent:u>", "$<amount:u>",
		"$<holding_code:u>", "$<user:u>", "$<copies:u>", "$<total:u>"};

	protected GroupBoxUnit warningsPanel;

	protected GroupBoxUnit segmentsPanel;

	protected void drawMessagesPanel() {
		if (isListPresent("Lw") && !isListEmpty("Lw"))
			drawTable(warningsPanel, "Lw", new String[] {"Wm"}, new String[] {"$<warning:u>"});
	}

	protected void drawSegmentsPanel() {
		drawTable(segmentsPanel, "Ls", SEGMENT_CODES, SEGMENT_LABELS);
	}

	private void drawTable(GroupBoxUnit box, String list, String[] codes, String[] labels) {
		TableUnit table = createTableInGroupBox(box, list, 0);
		for (int i = 0; i < codes.length; i++)
			addColumnTable(table, codes[i], labels[i], 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
