package Screens.workflows.Requestwfs;

import Screens.workflows.Circwfs.RowGlossaryScreen;

/**
 * The request the glossary displayed (Zg): ID (KA), type (KF), status (KE), service library
 * (KS), user (UO) and alternate ID (Uk).
 */
public class requestIDGlossaryScreen extends RowGlossaryScreen {

	public requestIDGlossaryScreen() {
		super(null, new String[][] {{"$<request_id:3u>", "KA"}, {"$<request_type:3u>", "KF"}, {"$<status:3u>", "KE"},
			{"$<service_library:3u>", "KS"}, {"$<user_id:3u>", "UO"}, {"$<alt_id:3u>", "Uk"}});
	}
}
