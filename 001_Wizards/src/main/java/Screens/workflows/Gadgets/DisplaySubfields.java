package Screens.workflows.Gadgets;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * The subfields a value takes: all ("q0" Y) or those ticked ("wa") in the server's subfield list
 * ("Lp": subfield "ue", description "ud"), given back as the subfield codes run together.
 */
public class DisplaySubfields extends GadgetRowScreen {

	protected void drawScreen() {
		startRows();
		addCheckRow("$<all:u>", "q0");
		newline();
		TableUnit table = createTable("Lp", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "wa", " ", TABLE_COLUMN_BOOLEAN, true);
		addColumnTable(table, "ue", "$<subfield:u>", 0, false);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}

	protected Object getGadgetReturnData() {
		StringBuffer subfields = new StringBuffer();
		if (!Clib.strEqual(getSimpleData("q0"), "Y")) {
			for (int i = 0; i < getListSize("Lp"); i++) {
				DataList entry = getListEntry("Lp", i);
				if (Clib.strEqual(getEntryData(entry, "wa"), "Y"))
					subfields.append(getEntryData(entry, "ue"));
			}
		}
		return subfields.toString();
	}
}
