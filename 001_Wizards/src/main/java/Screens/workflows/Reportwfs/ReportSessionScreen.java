package Screens.workflows.Reportwfs;

/**
 * The report session settings: the programs that view and print reports and labels, the review,
 * format, notices, owner and distribution choices, and the page size and margins.
 */
public class ReportSessionScreen extends ReportScreen {

	protected void drawScreen() {
		group(null);
		write("$<view_program:u>", "wa", 40, null);
		write("$<print_program:u>", "wb", 40, null);
		write("$<label_program:u>", "we", 40, null);
		write("$<char_table:u>", "ke", 20, null);
		check("$<initial_review:u>", "wc", false);
		check("$<display_format:u>", "wd", false);
		check("$<display_source_column:u>", "wf", false);
		check("$<format_result:u>", "o0", false);
		check("$<notices:u>", "ok", false);
		check("$<select_notices:u>", "o9", false);
		check("$<preserve_owner:u>", "ro", false);
		check("$<notify_owner:u>", "oR", false);
		check("$<distribute_log:u>", "kc", false);
		check("$<distribute_result:u>", "kd", false);
		group("$<page:u>");
		write("$<page_length:u>", "oW", 4, null);
		write("$<page_width:u>", "oX", 4, null);
		write("$<top_margin:u>", "oY", 4, null);
		write("$<bottom_margin:u>", "oZ", 4, null);
	}
}
