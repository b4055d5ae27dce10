package Screens.workflows.K12wfs;

import Screens.workflows.Reportwfs.ReportListScreen;

/**
 * The MARC Magician screen: the finished MARC Magician reports ("lB") to launch the program on or remove.
 */
public class MarcMagicianScreen extends ReportListScreen {

	public MarcMagicianScreen() {
		super(null);
	}
}
