package Screens.workflows.Circwfs;

/**
 * The display user hold properties. Behavior: display holds (DG), of all libraries or one (HR)
 * and then of its hold type (HS). Helpers: display user (wd), lookup user (wm, button 1), user
 * group tree (wp), user alerts (wn).
 */
public class DisplayUserHoldPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 1) {
			r.check("$<display_holds>", "DG");
			r.verify("$<library:3u>", "HR", DisplayUserPropertyScreen.ALL_LIBRARIES);
			r.write("$<hold_type:3u>", "HS", 12);
		} else {
			r.helper("$<display_user_helper>", "wd", 0);
			r.helper("$<lookup_user_helper>", "wm", 1);
			r.helper("$<user_group_tree_helper>", "wp", 0);
			r.helper("$<user_alerts_helper>", "wn", 0);
		}
	}
}
