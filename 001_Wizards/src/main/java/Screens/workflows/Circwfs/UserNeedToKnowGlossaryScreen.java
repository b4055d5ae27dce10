package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The need to know entry of the chosen row, every field it holds.
 */
public class UserNeedToKnowGlossaryScreen extends RowGlossaryScreen {

	public UserNeedToKnowGlossaryScreen(DataList entry) {
		super(entry, null);
	}
}
