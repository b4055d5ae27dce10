package Screens.workflows.Requestwfs;

import Screens.workflows.Circwfs.RowGlossaryScreen;

/**
 * The request status policy the server described (ZP of RQST): its name (WP) and description (uc).
 */
public class requestStatusGlossaryScreen extends RowGlossaryScreen {

	public requestStatusGlossaryScreen() {
		super(null, new String[][] {{"$<status:3u>", "WP"}, {"$<description:3u>", "uc"}});
	}
}
