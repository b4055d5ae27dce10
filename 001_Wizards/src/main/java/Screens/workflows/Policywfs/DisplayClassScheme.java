package Screens.workflows.Policywfs;

import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * A class scheme policy: its sort, make, case and display rules ("ue" to "uh"; case only where
 * item numbers are not kept upper case), the analytic file prefix ("ui"), whether the preceding
 * year is part of an analytic ("uj"), the leading and substitute text ("uk", "ul") and whether
 * the auto number is stripped ("um").
 */
public class DisplayClassScheme extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<sort_rule:3u>", "ue", "*SORT_RULE");
		addChoiceRow("$<make_rule:3u>", "uf", "*MAKE_RULE");
		if (Clib.strEqual(ConfigLib.getSystem("useuppercase_item_num"), "N"))
			addChoiceRow("$<case:3u>", "ug", "*CASE_RULE");
		addChoiceRow("$<display:3u>", "uh", "*DISP_RULE");
		addChoiceRow("$<analytic_file_prefix:3u>", "ui", "FLOW:Wizards.workflows.Verifywfs.ClassSchemePrefix");
		addCheckRow("$<preceding_year_part_of_analytic:u>", "uj");
		addWriteRow("$<leading_text:3u>", "uk", 20);
		addWriteRow("$<substitute_text:3u>", "ul", 20);
		addCheckRow("$<strip_auto_number:u>", "um");
	}
}
