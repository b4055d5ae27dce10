package Screens.workflows.Fundwfs;

/**
 * The fund's copies: ordered, received, not received and their count; its columns are also those of
 * the review export (FundwfsFileChooser).
 */
public class CopiesTab extends FundTab {

	public static final String[] reviewAllColumns = {"AC", "AM", "AF", "AW", "AG", "AD"};

	private static final String[] HEADERS = {"$<fund_id:u>", "$<name:u>", "$<D143:u>", "$<P209:u>", "$<copies_not_received:u>", "$<P211:u>"};

	public CopiesTab(String list, String[] keys) {
		super(reviewAllColumns, HEADERS, list, keys);
	}

	public static String getHeader(String code) {
		return getHeader(reviewAllColumns, HEADERS, code);
	}
}
