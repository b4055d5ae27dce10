package Screens.workflows.Selectionwfs;

import Screens.shared.PropertyScreen;

import Wizards.workflows.Selectionwfs.SelectionlistCommon;

/**
 * The create selection list properties: the new list (automatic id, yg; status, wb; categories, wc
 * and wd; cutoff date, we), the title lookup, the line and decision defaults, the behaviors and
 * the helpers.
 */
public class SelectionlistCreatePropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new SelectionlistPropertyBlock() {
			protected void drawRows() {
				if (shows(1)) {
					group("$<selectlist>");
					check("$<auto_generate_id>", "yg");
				}
				if (shows(2)) {
					group("$<selectlist>");
					verify("$<status:3u>", "wb", SelectionlistCommon.VALIDLISTSTATUSES);
					write("$<selectlist_cat1:3u>", "wc", 20);
					write("$<selectlist_cat2:3u>", "wd", 20);
					write("$<cutoff_date:3u>", "we", 12);
				}
				titleLookup();
				lineDefaults();
				decisionDefaults();
				lineBehaviors("zg");
				helpers(true);
			}
		});
	}
}
