package Screens.workflows.Circwfs;

/**
 * The suspension of the user whose item was discharged: the user (UO, UA), the date the
 * suspension ends (Bt), its days (Bv) and reason (BD), and the server's message (MA).
 */
public class SuspensionStatusScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.userRead();
		r.read("$<suspended_until:3u>", "Bt", 16);
		r.read("$<days_suspended:3u>", "Bv", 6);
		r.read("$<suspension_reason:3u>", "BD", 20);
		r.read("$<message:3u>", "MA", 60);
	}
}
