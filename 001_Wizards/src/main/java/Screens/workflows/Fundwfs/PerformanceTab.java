package Screens.workflows.Fundwfs;

/**
 * The fund's performance: average order price, discount and paid price; its columns are also those of
 * the review export (FundwfsFileChooser).
 */
public class PerformanceTab extends FundTab {

	public static final String[] reviewAllColumns = {"AC", "AM", "Aj", "Ak", "AT"};

	private static final String[] HEADERS = {"$<fund_id:u>", "$<name:u>", "$<average_order_price:u>", "$<average_percent_discount:u>",
		"$<average_paid_price_label:u>"};

	public PerformanceTab(String list, String[] keys) {
		super(reviewAllColumns, HEADERS, list, keys);
	}

	protected String getGlossary() {
		return "Wizards.workflows.Fundwfs.FundPerformanceTableGlossaryState";
	}

	public static String getHeader(String code) {
		return getHeader(reviewAllColumns, HEADERS, code);
	}
}
