package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The order distribution of the chosen row, every field it holds.
 */
public class UserDistributionGlossaryScreen extends RowGlossaryScreen {

	public UserDistributionGlossaryScreen(DataList entry) {
		super(entry, null);
	}
}
