package Screens.workflows.CEwfs;

/**
 * The schedule shipping report helper, one folder at a time: the exchange history, exchanged (e)
 * or returned (r) items (wq), and the sorting by item id (i), call number (c) or title (t) (wr).
 */
public class ProduceShippingReportScreen extends CEScreen {

	protected void drawRows(CERows r) {
		if (isTopTab(2))
			r.radio("$<sorting:3u>", "wr", ShippingReportHelperPropertyScreen.SORTING);
		else
			r.radio("$<exchange_history:3u>", "wq", ShippingReportHelperPropertyScreen.EXCHANGE);
	}
}
