package Screens.workflows.Fundwfs;

/**
 * The fund's financial figures: budget, encumbered, expended, paid, approved and requested; its columns are also those of
 * the review export (FundwfsFileChooser).
 */
public class FinancialTab extends FundTab {

	public static final String[] reviewAllColumns = {"AC", "AM", "AA", "AB", "AR", "AE", "AQ", "AZ", "AP", "AY"};

	private static final String[] HEADERS = {"$<fund_id:u>", "$<name:u>", "$<A27:u>", "$<A52:u>", "$<A83:u>", "$<paid:u>",
		"$<approved:u>", "$<percent_approved:u>", "$<request:u>", "$<percent_requested:u>"};

	public FinancialTab(String list, String[] keys) {
		super(reviewAllColumns, HEADERS, list, keys);
	}

	public static String getHeader(String code) {
		return getHeader(reviewAllColumns, HEADERS, code);
	}
}
