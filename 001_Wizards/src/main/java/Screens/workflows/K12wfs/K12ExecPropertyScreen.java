package Screens.workflows.K12wfs;

import Screens.workflows.Circwfs.CircPropertyScreen;
import Screens.workflows.Circwfs.CircRows;

/**
 * A K-12 property screen: the program the job runs on the file it downloads (wa), in the
 * defaults.
 */
public abstract class K12ExecPropertyScreen extends CircPropertyScreen {

	private String label;

	protected K12ExecPropertyScreen(String label) {
		this.label = label;
	}

	protected void drawFolder(int folder, CircRows r) {
		r.write(label, "wa", 60);
	}
}
