package Screens.workflows.Circwfs;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.dataspace.SimpleData;
import com.velsanix.platform.screen.BasicGlossaryScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;

/**
 * A glossary of labelled read-only rows: the fields of the chosen table row (entry), or of the
 * simple data the glossary set when entry is null. With no rows given, every field the entry
 * holds is shown, in the order of its codes, labelled with its datacode label.
 */
public class RowGlossaryScreen extends BasicGlossaryScreen {

	protected DataList entry;
	private String[][] rows;

	/**
	 * @param entry the row shown, or null for simple data
	 * @param rows  label and datacode of each row, or null for every field of the entry
	 */
	public RowGlossaryScreen(DataList entry, String[][] rows) {
		this.entry = entry;
		this.rows = rows;
	}

	protected void drawScreen() {
		if (rows != null) {
			for (String[] row : rows)
				drawRow(row[0], row[1]);
		} else if (entry != null) {
			ArrayList<String> codes = new ArrayList<String>();
			for (Enumeration e = entry.elements(); e.hasMoreElements();) {
				Object data = e.nextElement();
				if (data instanceof SimpleData)
					codes.add(((SimpleData) data).getCode());
			}
			Collections.sort(codes);
			for (String code : codes)
				drawRow("$<datacode_" + code + ":3u>", code);
		}
	}

	protected void drawRow(String label, String code) {
		addLabeledComponent(label, 17, entry, code, new ReadFieldUnit(40));
		newline();
	}
}
