package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * The user access restriction of the chosen row, every field it holds.
 */
public class UserAccessRestrictionGlossaryScreen extends RowGlossaryScreen {

	public UserAccessRestrictionGlossaryScreen(DataList entry) {
		super(entry, null);
	}
}
