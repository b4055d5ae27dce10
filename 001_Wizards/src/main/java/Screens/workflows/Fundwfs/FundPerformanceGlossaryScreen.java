package Screens.workflows.Fundwfs;

/**
 * The fund's performance: average order price, discount and paid price
 * (FundPerformanceGlossaryState).
 */
public class FundPerformanceGlossaryScreen extends FundInfoGlossaryScreen {

	static final String[][] FIELDS = {{"$<fund_id:3u>", "AC"}, {"$<average_order_price:3u>", "Aj"},
		{"$<average_percent_discount:3>", "Ak"}, {"$<average_paid_price_label:3>", "AT"}};

	public FundPerformanceGlossaryScreen() {
		super(null, FIELDS);
	}
}
