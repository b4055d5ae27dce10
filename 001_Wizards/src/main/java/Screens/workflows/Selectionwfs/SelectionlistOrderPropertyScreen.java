package Screens.workflows.Selectionwfs;

import Screens.shared.PropertyScreen;

/**
 * The order selection list properties: the orders made (vendor, wa; order type, wb; date ready,
 * wc; mode, wd), whether the lines are reviewed (yd) and unshadowed (wi), the list lookup and the
 * helpers.
 */
public class SelectionlistOrderPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new SelectionlistPropertyBlock() {
			protected void drawRows() {
				if (shows(2)) {
					group("$<order>");
					write("$<vendor:3u>", "wa", 20);
					write("$<order_type:3u>", "wb", 20);
					write("$<date_ready:3u>", "wc", 12);
					write("$<mode:3u>", "wd", 20);
				} else if (shows(1)) {
					group("$<order>");
					check("$<review_lines>", "yd");
					check("$<unshadow>", "wi");
				}
				lookup();
				helpers(false);
			}
		});
	}
}
