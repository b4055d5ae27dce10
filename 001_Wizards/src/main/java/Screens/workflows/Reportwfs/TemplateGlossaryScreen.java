package Screens.workflows.Reportwfs;

import com.velsanix.platform.api.ReadFieldUnit;
import com.velsanix.platform.screen.BasicGlossaryScreen;

/**
 * The glossary of a report template, and of a scheduled report: title, report, owner, how often and when it runs.
 */
public class TemplateGlossaryScreen extends BasicGlossaryScreen {

	private static final String[] CODES = { "oc", "ob", "og", "od", "oe" };
	private static final String[] LABELS = { "$<title:u>", "$<report:u>", "$<owner:u>", "$<frequency:u>", "$<date:u>" };

	protected void drawScreen() {
		for (int i = 0; i < CODES.length; i++) {
			addLabeledComponent(LABELS[i], 17, null, CODES[i], new ReadFieldUnit(40));
			newline();
		}
	}
}
