package Screens.workflows.Circwfs;

/**
 * The user the server returned (zh): name (UA), id (UO), status (UJ), profile (PE), library (UM), privilege expiry (UQ), checkouts (UH), holds (UG), bills (UI) and amount owed (BH).
 */
public class UserGlossaryScreen extends RowGlossaryScreen {

	public UserGlossaryScreen() {
		super(null, new String[][] {{"$<name:3u>", "UA"}, {"$<user_id:3u>", "UO"}, {"$<status:3u>", "UJ"}, {"$<profile:3u>", "PE"}, {"$<library:3u>", "UM"}, {"$<privilege_expires:3u>", "UQ"}, {"$<checkouts:3u>", "UH"}, {"$<holds:3u>", "UG"}, {"$<unpaid_bills:3u>", "UI"}, {"$<amount_owed:3u>", "BH"}});
	}
}
