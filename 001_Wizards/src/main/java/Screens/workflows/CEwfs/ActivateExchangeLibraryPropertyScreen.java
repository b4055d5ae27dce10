package Screens.workflows.CEwfs;

/**
 * The activate exchange library properties, helpers only: schedule suggestion report (wa, its
 * properties on button 1) and view finished suggestion report (wb).
 */
public class ActivateExchangeLibraryPropertyScreen extends CEPropertyScreen {

	protected void drawFolder(int folder, CERows r) {
		r.helper("$<schedule_suggestion_report:c>", "wa", 1);
		r.helper("$<view_finished_suggestion_report:c>", "wb", 0);
	}
}
