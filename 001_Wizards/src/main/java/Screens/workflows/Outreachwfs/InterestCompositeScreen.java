package Screens.workflows.Outreachwfs;

import Wizards.workflows.Outreachwfs.InterestDef;

/**
 * The interest screen: the user lookup, then the interest folder of the user found: the user
 * (UO, UA) and either the interest profile shown, or, with the hit list on, the user's interests
 * ("InterestHitList", wx marks them all) or the templates to create them from ("TemplateHitList",
 * wy marks them all). The interest search shows its own folders: the summary (2: the user and the
 * status the suggestions take, ww), the suggestions (3) and the user's histories (4, "LY").
 */
public class InterestCompositeScreen extends OutreachUserScreen {

	private boolean showHitList = false;

	public void showHitList(boolean show) {
		showHitList = show;
	}

	protected void drawRecord(OutreachRows r) {
		r.userRead();
		if (isTopTab(2)) {
			r.radio("$<action:3u>", "ww", InterestDef.ACTION);
		} else if (isTopTab(3)) {
			r.table("SuggestionList", new String[][] {{"vc", "$<interest:u>"}, {"wo", "$<message:u>"},
				{"NQ", "$<item_id:u>"}, {"IS", "$<title:u>"}, {"+v1", "$<status:u>"}});
		} else if (isTopTab(4)) {
			r.table("LY", HistoryCompositeScreen.HISTORY_COLUMNS);
		} else if (showHitList && isListPresent("TemplateHitList")) {
			r.marked("TemplateHitList", "wy", OutreachRows.INTEREST_COLUMNS);
		} else if (showHitList) {
			r.marked("InterestHitList", "wx", OutreachRows.INTEREST_COLUMNS);
		} else {
			r.group(" $<interest:u> ");
			r.interest(InterestDef.VERIFY_KIND, InterestDef.VERIFYLOOKUPSORTENTRIES);
		}
	}
}
