package Screens.workflows.Circwfs;

import Screens.shared.PropertyScreen;

/**
 * The parts of the user record printed: summary (wi), addresses (wa), extended information (we),
 * checkouts (wc), bills (wb), holds (wh), suspensions (ws), bookings (wk) and routings (wl).
 * Printing adds select all (wr); as the print user helper's property screen it has the always
 * display option instead.
 */
public class PrintUserHelperScreen extends PropertyScreen {

	private boolean property;

	public PrintUserHelperScreen() {
		this(false);
	}

	public PrintUserHelperScreen(boolean property) {
		this.property = property;
		includeAlwaysOption = property;
	}

	protected void drawDefaults() {
		addCenterBlock(new CircRows() {
			protected void drawRows() {
				group(" $<print:u> ");
				if (!property)
					check("$<select_all:u>", "wr");
				check("$<summary:u>", "wi");
				check("$<addrs:u>", "wa");
				check("$<ext_info_s:c>", "we");
				check("$<checkouts:u>", "wc");
				check("$<bills:u>", "wb");
				check("$<holds:u>", "wh");
				check("$<suspension:u>", "ws");
				check("$<bookings:u>", "wk");
				check("$<routings:u>", "wl");
			}
		});
	}
}
