package Screens.workflows.Circwfs;

/**
 * Whether to renew the item the server found (zA): the item (NQ), its title (IB), call number
 * (IQ), current location (IL) and the user charged (UO).
 */
public class RenewItemPromptForRenewScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.read("$<item_id:3u>", "NQ", 20);
		r.read("$<title:3u>", "IB", 50);
		r.read("$<call_num:3u>", "IQ", 30);
		r.read("$<current_location:3u>", "IL", 20);
		r.read("$<user_id:3u>", "UO", 20);
	}
}
