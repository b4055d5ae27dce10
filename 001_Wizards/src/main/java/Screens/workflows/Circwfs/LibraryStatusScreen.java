package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.api.TableUnit;

/**
 * The library status screen: the library (p0) and the items routed to it ("Lx": item NQ, title
 * IB, transit reason wr), the selected one received with the state's receive button.
 */
public class LibraryStatusScreen extends RowScreen {

	protected void drawScreen() {
		addLabeledComponent("$<library:3u>", 17, null, "p0", new ReadFieldUnit(20));
		newline();
		TableUnit table = createTable("Lx", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "NQ", "$<itemID_cs>", 0, false);
		addColumnTable(table, "IB", "$<title:u>", 0, false);
		addColumnTable(table, "wr", "$<transit_reason:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
