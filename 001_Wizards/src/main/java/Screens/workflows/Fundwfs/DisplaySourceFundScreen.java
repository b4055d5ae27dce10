package Screens.workflows.Fundwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * The budget transfer from the source fund (DisplaySourceFundState): the source fund ("AC"), its
 * cycle ("AH"), budget ("AA") and the amount transferred ("wa"); the ten lines of a destination
 * fund ("w0" to "w9") and the amount transferred to it ("y0" to "y9"); after a transfer or
 * preview, the result of each line ("FT").
 */
public class DisplaySourceFundScreen extends RowScreen {

	private static final String[][] SOURCE_FIELDS = {
		{"$<fund_id:3u>", "AC"}, {"$<fiscyc:3u>", "AH"}, {"$<A26:3u>", "AA"}, {"$<amount_transferred:3u>", "wa"}};

	private boolean transferred;

	public DisplaySourceFundScreen(boolean transferred) {
		this.transferred = transferred;
	}

	protected void drawScreen() {
		GroupBoxUnit source = createGroupBox(" $<source_fund> ", GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(source, LEFT);
		addGroupBox(source);
		for (int i = 0; i < SOURCE_FIELDS.length; i++) {
			addLabeledComponentToGroupBox(source, SOURCE_FIELDS[i][0], LEFT, null, SOURCE_FIELDS[i][1], new ReadFieldUnit(16));
			newlineToGroupBox(source);
		}
		newline();

		GroupBoxUnit lines = createGroupBox(" $<destination_funds> ", GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(lines, LEFT);
		addGroupBox(lines);
		for (int i = 0; i < 10; i++) {
			addLabeledComponentToGroupBox(lines, "$<fund_id:3u>", LEFT, null, "w" + i, new WriteFieldUnit(20, 20));
			addLabeledComponentToGroupBox(lines, "$<amount:3u>", LEFT, null, "y" + i, new WriteFieldUnit(16, 16));
			newlineToGroupBox(lines);
		}
		if (transferred && isListPresent("FT")) {
			newline();
			TableUnit table = createTable("FT", 0);
			sortTable(table, true, -1);
			addColumnTable(table, "AA", "$<A26:u>", 0, false);
			addColumnTable(table, "AP", "$<request:u>", 0, false);
			addColumnTable(table, "AQ", "$<approved:u>", 0, false);
			addColumnTable(table, "MA", "$<message:u>", 0, false);
			setExpandableTable(table);
			addTable(table);
		}
	}
}
