package Screens.workflows.Policywfs;

import com.velsanix.platform.subroutine.ConfigLib;

/**
 * The catalog Z39.50 server policy (ModifyCatZserverPolicy), the rows of its print template:
 * clients and port ("ue", "uf"), default environment and user access ("ug", "uh"), thesaurus
 * ("ui", with authorities), browsing and logs ("uj" to "ul"), "um", the initialization timeout
 * ("un"), library ("uo"), clearance ("up", with accountability), truncation limit ("ur"), local
 * search, junk tag stripping and search log ("us" to "uu").
 */
public class DisplayCatZserver extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<max_clients:3u>", "ue", 6);
		addWriteRow("$<port_number:3u>", "uf", 6);
		addChoiceRow("$<default_environment:3u>", "ug", "FLOW:Wizards.workflows.Verifywfs.VerifyENVN");
		addChoiceRow("$<default_user_access:3u>", "uh", "FLOW:Wizards.workflows.Verifywfs.VerifyUACS");
		if (ConfigLib.isConfiguredToOne("_CFG_AUTHORITIES"))
			addChoiceRow("$<thesaurus:3u>", "ui", "FLOW:Wizards.workflows.Verifywfs.VerifyATHS");
		addChoiceRow("$<allow_browsing:3u>", "uj", YES_NO);
		addChoiceRow("$<keep_session_log:3u>", "uk", YES_NO);
		addChoiceRow("$<keep_text_log:3u>", "ul", YES_NO);
		addWriteRow("$<D595:3u>", "um", 6);
		addWriteRow("$<initialization_timeout:3u>", "un", 6);
		addChoiceRow("$<P1216:3u>", "uo", "FLOW:Wizards.workflows.Verifywfs.VerifyLIBR");
		if (ConfigLib.isConfiguredToOne("_CFG_ACCOUNTABILITY"))
			addChoiceRow("$<P1205:3u>", "up", "FLOW:Wizards.workflows.Verifywfs.VerifyCLRN");
		addWriteRow("$<maximum_truncation_limit:3u>", "ur", 6);
		addChoiceRow("$<local_search:3u>", "us", YES_NO);
		addChoiceRow("$<strip_entries_in_zjunktag:3u>", "ut", YES_NO);
		addChoiceRow("$<log_search:3u>", "uu", YES_NO);
	}
}
