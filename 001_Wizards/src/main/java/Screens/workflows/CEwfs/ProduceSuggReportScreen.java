package Screens.workflows.CEwfs;

/**
 * The schedule suggestion report helper, one folder at a time: the activated libraries to report
 * on ("wr": checked wv, name wx), the items by performance (below p9, at pa, over pb, all pc),
 * and the sorting by item id (i), call number (c) or title (t) (wq).
 */
public class ProduceSuggReportScreen extends CEScreen {

	protected void drawRows(CERows r) {
		if (isTopTab(2)) {
			r.check("$<below_performance>", "p9");
			r.check("$<at_performance>", "pa");
			r.check("$<over_performance>", "pb");
			r.check("$<all_items>", "pc");
		} else if (isTopTab(3)) {
			r.radio("$<sorting:3u>", "wq", ShippingReportHelperPropertyScreen.SORTING);
		} else {
			r.table("wr", new String[][] {{"+wv", "$<select:u>"}, {"wx", "$<exchange_library:u>"}});
		}
	}
}
