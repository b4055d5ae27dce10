package Screens.workflows.Fundwfs;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.screen.BasicGlossaryScreen;

/**
 * A fund glossary: labelled read fields of a fund row (entry) or, with no row, of the fund in
 * simple data.
 */
public abstract class FundInfoGlossaryScreen extends BasicGlossaryScreen {

	private DataList entry;

	private String[][] fields;

	/**
	 * @param fields label and datacode of each field
	 */
	protected FundInfoGlossaryScreen(DataList entry, String[][] fields) {
		this.entry = entry;
		this.fields = fields;
	}

	protected void drawScreen() {
		for (int i = 0; i < fields.length; i++) {
			addLabeledComponent(fields[i][0], 17, entry, fields[i][1], new ReadFieldUnit(30));
			newline();
		}
	}
}
