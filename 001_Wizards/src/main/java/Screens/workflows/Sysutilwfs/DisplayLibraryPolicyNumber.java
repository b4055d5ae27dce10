package Screens.workflows.Sysutilwfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicScreen;

/**
 * The library policies ("Lp", the LIBR policies LibraryPolicyNumberHelper fetched) with the number,
 * name and description of each.
 */
public class DisplayLibraryPolicyNumber extends BasicScreen {

	protected void drawScreen() {
		TableUnit table = createTable("Lp", 0);
		sortTable(table, true, 0);
		addColumnTable(table, "ub", "$<number:u>", TABLE_COLUMN_NUMBER, false);
		addColumnTable(table, "uc", "$<library:u>", 0, false);
		addColumnTable(table, "ud", "$<description:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
