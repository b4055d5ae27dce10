package Screens.workflows.Orderwfs;

/**
 * The order report settings: its properties (ProduceOrderReportProperty) and, in the helper that
 * produces the report (ProduceOrderReportHelperState), the same settings for this report, without
 * the always display option.
 */
public class ProduceOrderReportScreen extends OrderPropertyScreen {

	protected String[][] getRows() {
		return new String[][] {
			{"$<print_library_address:3u>", "p1", "D"},
			{"$<notice_text:3u>", "p3", "D"},
			{"$<count_notice_mailed:3u>", "p4", "D"},
			{"$<vendor_address:3u>", "p5", "D"},
			{"$<notice_type:3u>", "p6", "D"},
			{"$<library_address:3u>", "p8", "D"}};
	}

	protected void drawHeader() {
		includeAlwaysOption = getCurrentState() != null && getCurrentState().getClass().getSimpleName().endsWith("Property");
		super.drawHeader();
	}
}
