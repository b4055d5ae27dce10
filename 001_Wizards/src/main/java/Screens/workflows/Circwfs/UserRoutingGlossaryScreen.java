package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The routing of the chosen row: the serial (NS), its date (DX) and library (HO), which the glossary also sets as simple data.
 */
public class UserRoutingGlossaryScreen extends RowGlossaryScreen {

	public UserRoutingGlossaryScreen(DataList entry) {
		super(entry, new String[][] {{"$<title:3u>", "NS"}, {"$<date:3u>", "DX"}, {"$<library:3u>", "HO"}});
	}
}
