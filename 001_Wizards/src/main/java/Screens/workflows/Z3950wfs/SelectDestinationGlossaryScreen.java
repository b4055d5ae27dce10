package Screens.workflows.Z3950wfs;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.screen.BasicGlossaryScreen;

/**
 * The settings of one Z39.50 destination, as its "Si" reply gives them: name ("Ma"), host ("Md"),
 * port ("M7"), database ("Mu") and character set ("S3").
 */
public class SelectDestinationGlossaryScreen extends BasicGlossaryScreen {

	protected void drawScreen() {
		String[][] rows = {
			{"$<destination:3u>", "Ma"}, {"$<host:3u>", "Md"}, {"$<port:3u>", "M7"},
			{"$<database:3u>", "Mu"}, {"$<character_set:3u>", "S3"}};
		for (int i = 0; i < rows.length; i++) {
			addLabeledComponent(rows[i][0], 17, null, rows[i][1], new ReadFieldUnit(40));
			newline();
		}
	}
}
