package Screens.workflows.Fundwfs;

/**
 * The fund review properties of review all (1) and review available (2): on the behavior folder
 * whether the selection step is skipped when all funds are selected (wd) and, for review all, the
 * folders shown (financial wa, performance wb, copies wc, levels we); on the defaults folder the
 * lookup defaults and whether all funds found are selected (wh).
 */
public class FundReviewAllPropertyScreen extends FundPropertyScreen {

	private int review;

	public FundReviewAllPropertyScreen(int review) {
		this.review = review;
	}

	protected void drawRows(Rows rows) {
		if (isTopTab(1)) {
			rows.addCheckRow("$<skip_all_selected_step:3u>", "wd");
			if (review == 1) {
				rows.addCheckRow("$<financial>", "wa");
				rows.addCheckRow("$<performance:u>", "wb");
				rows.addCheckRow("$<copies:u>", "wc");
				rows.addCheckRow("$<fund_levels_tab>", "we");
			}
		} else {
			rows.addLookupRows();
			rows.addCheckRow("$<list_all_selected:3u>", "wh");
		}
	}
}
