package Screens.workflows.Circwfs;

/**
 * The renew item screen: the item (NQ), whether it was seen (wr), the fines accumulated so far
 * (wx) when fines are accumulated, and the items renewed ("lR": item NQ, title IB, user UO, new
 * due date CF, fine BA, message MA).
 */
public class RenewItemScreen extends CircScreen {

	private boolean accumulateFines;

	public RenewItemScreen(boolean accumulateFines) {
		this.accumulateFines = accumulateFines;
	}

	public void setAccumulateFines(boolean accumulateFines) {
		this.accumulateFines = accumulateFines;
	}

	protected void drawRows(TableRows r) {
		r.write("$<item_id:3u>", "NQ", 20);
		r.check("$<seen:u>", "wr");
		if (accumulateFines)
			r.read("$<accumulated_fines:3u>", "wx", 12);
		r.table("lR", new String[][] {{"NQ", "$<item_id:u>"}, {"IB", "$<title:u>"},
			{"UO", "$<user_id:u>"}, {"CF", "$<date_due:u>"}, {"BA", "$<fine:u>"},
			{"MA", "$<message:u>"}});
	}
}
