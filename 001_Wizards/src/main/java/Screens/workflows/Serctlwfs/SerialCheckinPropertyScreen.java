package Screens.workflows.Serctlwfs;

/**
 * The check-in properties (SerialCheckinProperty): the rows of each folder.
 */
public class SerialCheckinPropertyScreen extends SerctlPropertyScreen {

	private static final String[][] ROWS = {
		{ "1", "C", "$<create_control_when_none_found>", "wg" },
		{ "1", "C", "$<create_copies_automatically>", "ye" },
		{ "1", "C", "$<print_routing_list>", "yf" },
		{ "1", "C", "$<print_spine_label>", "yr" },
		{ "1", "C", "$<print_directly>", "yq" },
		{ "1", "C", "$<update_distribution_list>", "yi" },
		{ "1", "C", "$<modify_control>", "yl" },
		{ "1", "C", "$<modify_marc_holdings>", "ym" },
		{ "1", "C", "$<special_issue_button>", "yn" },
		{ "1", "C", "$<combine_issues_button>", "yo" },
		{ "1", "C", "$<modify_issue_button>", "yp" },
		{ "1", "C", "$<sound_at_last_issue>", "wv" },
		{ "1", "W", "$<sound_file:3u>", "wc" },
		{ "1", "W", "$<at_wizard_end:3u>", "zm" },
		{ "1", "C", "$<another_control>", "zn" },
		{ "1", "C", "$<same_control>", "zo" },
		{ "1", "C", "$<nsbutton_close:u>", "zq" },
		{ "1", "W", "$<then_go_to:3u>", "zr" },
		{ "2", "C", "$<special_instructions:u>", "wr" },
		{ "2", "C", "$<extended_info>", "wl" },
		{ "2", "W", "$<order_of_issues:3u>", "w1" },
		{ "2", "W", "$<sort_issues_by:3u>", "wz" },
		{ "2", "W", "$<lkup:3u>", "we" },
		{ "2", "C", "$<basic:u>", "wh" },
		{ "2", "C", "$<expected:u>", "wo" },
		{ "2", "C", "$<D480:u>", "wp" },
		{ "2", "C", "$<C34:u>", "wq" },
		{ "2", "W", "$<combine_enumeration:3u>", "ht" },
		{ "2", "W", "$<combine_chronology:3u>", "hu" },
		{ "2", "C", "$<marc_holdings:c>", "yc" },
		{ "2", "C", "$<distribution:u>", "yh" },
		{ "2", "W", "$<lkup_libr:3u>", "yj" },
		{ "2", "W", "$<issues_to_display:3u>", "yk" },
		{ "2", "C", "$<routing_extended_info>", "wn" },
		{ "3", "C", "$<display_description:c>", "wm" },
		{ "3", "C", "$<combine_issues_options>", "yd" },
		{ "3", "B", "$<display_description:c>", "1" },
		{ "3", "B", "$<routing_slip>", "3" } };

	protected String[][] getRows() {
		return ROWS;
	}
}
