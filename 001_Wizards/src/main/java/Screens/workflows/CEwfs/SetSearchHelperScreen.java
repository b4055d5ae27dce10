package Screens.workflows.CEwfs;

import Screens.workflows.Circwfs.CircScreen;
import Screens.workflows.Circwfs.TableRows;

/**
 * The set search: the name searched for (4y) and the sets found ("LY": set id 4y, owning library
 * YV, category YW, comment YZ), one of them to be chosen.
 */
public class SetSearchHelperScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.write("$<set_id:3u>", "4y", 20);
		r.table("LY", new String[][] {{"4y", "$<set_id:u>"}, {"YV", "$<owning_library:u>"},
			{"YW", "$<category:u>"}, {"YZ", "$<comment:u>"}});
	}
}
