package Screens.workflows.CEwfs;

/**
 * The exchange state properties, helpers only: save the exchange state (wa, its output format on
 * button 1).
 */
public class ExchangeStatePropertyScreen extends CEPropertyScreen {

	protected void drawFolder(int folder, CERows r) {
		r.helper("$<my_exchg_state_wfs2_balloon>", "wa", 1);
	}
}
