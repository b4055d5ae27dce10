package Screens.workflows.Fundwfs;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.translation.Translation;

/**
 * A folder of fund figures. Its columns start with the fund id (AC) and name (AM), the columns
 * of a review of several funds; without a list it shows the figures of the fund in simple data,
 * and with keys other than the fund's (a fund's cycles, AH) a row for each key.
 */
public class FundTab extends ScreenBlock {

	private String[] columns;

	private String[] headers;

	private String list;

	private String[] keys;

	/**
	 * @param columns the datacodes, the fund id and name first
	 * @param headers their labels
	 * @param list the rows shown, or null for the fund in simple data
	 * @param keys the columns a row starts with, or null for the fund id and name
	 */
	public FundTab(String[] columns, String[] headers, String list, String[] keys) {
		this.columns = columns;
		this.headers = headers;
		this.list = list;
		this.keys = keys;
	}

	/**
	 * The translated label of the column.
	 */
	protected static String getHeader(String[] columns, String[] headers, String code) {
		for (int i = 0; i < columns.length; i++) {
			if (columns[i].equals(code))
				return Translation.translate(headers[i]);
		}
		return code;
	}

	/**
	 * The glossary the fund name of a review row opens: the fund's basic information.
	 */
	protected String getGlossary() {
		return "Wizards.workflows.Fundwfs.FundBasicInfoTableGlossaryState";
	}

	protected void drawScreen() {
		if (list == null) {
			GroupBoxUnit box = createGroupBox(null, GROUPBOX_STYLE_NONE);
			setAnchorGroupBox(box, LEFT);
			addGroupBox(box);
			for (int i = 2; i < columns.length; i++) {
				addLabeledComponentToGroupBox(box, headers[i] + ":", LEFT, null, columns[i], new ReadFieldUnit(16));
				newlineToGroupBox(box);
			}
		} else {
			TableUnit table = createTable(list, 0);
			sortTable(table, true, -1);
			int first = 0;
			if (keys != null) {
				for (int i = 0; i < keys.length; i++)
					addColumnTable(table, keys[i], FundCompositeScreen.header(keys[i]), 0, false);
				first = 2;
			}
			for (int i = first; i < columns.length; i++)
				addColumnTable(table, columns[i], headers[i], 0, false);
			if (keys == null)
				setTableGlossaryColumn(table, 1, getGlossary());
			setExpandableTable(table);
			addTable(table);
		}
	}
}
