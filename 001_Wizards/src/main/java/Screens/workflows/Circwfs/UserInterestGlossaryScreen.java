package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The outreach interest of the chosen row, every field it holds.
 */
public class UserInterestGlossaryScreen extends RowGlossaryScreen {

	public UserInterestGlossaryScreen(DataList entry) {
		super(entry, null);
	}
}
