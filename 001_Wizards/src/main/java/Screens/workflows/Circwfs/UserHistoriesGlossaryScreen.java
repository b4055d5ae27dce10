package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The outreach history of the chosen row, every field it holds.
 */
public class UserHistoriesGlossaryScreen extends RowGlossaryScreen {

	public UserHistoriesGlossaryScreen(DataList entry) {
		super(entry, null);
	}
}
