package Screens.workflows.Policywfs;

import com.velsanix.platform.subroutine.ConfigLib;

/**
 * A catalog lookup policy (ModifyCatLookupPolicy): its label ("ue"), keyword and browse indexes
 * ("uf", "ug"), thesaurus ("uh", with authorities), special processing ("ui") and the modules that
 * use it ("uk" to "ur", each shown where the module is configured).
 */
public class DisplayCatLookup extends PolicyScreen {

	private static final String[] USES = {"_CFG_ACQUISITIONS", "uk", "$<use_for_acq_cs>",
		"_CFG_ACCOUNTABILITY", "ur", "$<use_for_accountability_cs>", "_CFG_BOOKING", "ul", "$<use_for_booking_cs>",
		null, "um", "$<use_for_cataloging_cs>", null, "un", "$<use_for_circulation_cs>",
		"_CFG_RESERVES", "uo", "$<use_for_reserves_cs>", "_CFG_SERIALS_CONTROL", "up", "$<use_for_serctl_cs>",
		null, "uq", "$<use_for_EPS_cs>"};

	protected void drawFields() {
		addWriteRow("$<D312:3u>", "ue", 30);
		addChoiceRow("$<keyword_index:3u>", "uf", "*KIND");
		addChoiceRow("$<browse_index:3u>", "ug", "*BIND");
		if (ConfigLib.isConfiguredToOne("_CFG_AUTHORITIES"))
			addChoiceRow("$<thesaurus:3u>", "uh", "*ATHS");
		addChoiceRow("$<special_processing:3u>", "ui", "*SPECIAL_PROC");
		for (int i = 0; i < USES.length; i += 3)
			if (USES[i] == null || ConfigLib.isConfiguredToOne(USES[i]))
				addChoiceRow(USES[i + 2], USES[i + 1], YES_NO);
	}
}
