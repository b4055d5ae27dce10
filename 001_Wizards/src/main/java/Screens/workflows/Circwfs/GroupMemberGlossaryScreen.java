package Screens.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;

/**
 * A member of a user group: user (UO), name (UA), group (4c) and group id (P2).
 */
public class GroupMemberGlossaryScreen extends RowGlossaryScreen {

	public GroupMemberGlossaryScreen(DataList entry) {
		super(entry, new String[][] {{"$<user_id:3u>", "UO"}, {"$<name:3u>", "UA"},
			{"$<user_group:3u>", "4c"}, {"$<group_id:3u>", "P2"}});
	}
}
