package Screens.workflows.Policywfs;

/**
 * An environment policy, the fields its print template lists: screens directory ("uf"), system
 * logging ("uh"), default command ("uk"), idle timeout ("ul"), host timeout ("un"), search output
 * limit ("um"), search sort limit ("uo"), gateway database ("up"), search source group ("uq"),
 * language ("us").
 */
public class DisplayEnvironment extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<screens_directory:3u>", "uf", "FLOW:Wizards.workflows.Verifywfs.ScreenFileList");
		addChoiceRow("$<system_logging:3u>", "uh", YES_NO);
		addWriteRow("$<default_command:3u>", "uk", 20);
		addWriteRow("$<idle_timeout:3u>", "ul", 20);
		addWriteRow("$<host_timeout:3u>", "un", 20);
		addWriteRow("$<search_output_limit:3u>", "um", 20);
		addWriteRow("$<search_sort_limit:3u>", "uo", 20);
		addChoiceRow("$<gateway_database:3u>", "up", "FLOW:Wizards.workflows.Verifywfs.VerifyGATE");
		addChoiceRow("$<search_source_group:3u>", "uq", "FLOW:Wizards.workflows.Verifywfs.SearchSourceDestination");
		addChoiceRow("$<language:3u>", "us", "FLOW:Wizards.workflows.Verifywfs.VerifyLANG");
	}
}
