package Screens.workflows.Reservewfs;

import Screens.workflows.Circwfs.RowGlossaryScreen;

/**
 * The reserve status of the item: item (NQ), reserve status (I5) and the server's message (MA).
 */
public class ReserveStatusAlertScreen extends RowGlossaryScreen {

	public ReserveStatusAlertScreen() {
		super(null, new String[][] {{"$<itemID:3u>", "NQ"}, {"$<reserve_status:3u>", "I5"}, {"$<message:3u>", "MA"}});
	}
}
