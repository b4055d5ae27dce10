package Screens.workflows.Policywfs;

/**
 * A gateway policy on the four folders ModifyGatewayPolicy adds: general (10, available "uj"), web
 * information (19: use the web "ue", display icon "uh" and description "ug", home page "ui", start
 * element "uI"), search (20: parallel search "un", search, browse and reserve destinations "uk",
 * "ul", "um") and custom buttons (21: ten label and destination pairs, "uo" and "up" to "uG" and
 * "uH").
 */
public class DisplayGateway extends PolicyScreen {

	private static final String DESTINATION = "FLOW:Wizards.workflows.Verifywfs.Destination";

	/**
	 * The label and destination codes of the custom buttons, in pairs.
	 */
	private static final String[] BUTTONS = {"uo", "up", "uq", "ur", "us", "ut", "uu", "uv", "uw",
		"ux", "uy", "uz", "uA", "uB", "uC", "uD", "uE", "uF", "uG", "uH"};

	protected void drawFields() {
		if (isTopTab(10)) {
			addChoiceRow("$<available:3u>", "uj", YES_NO);
		} else if (isTopTab(19)) {
			addChoiceRow("$<use_web:3u>", "ue", YES_NO);
			addChoiceRow("$<display_icon:3u>", "uh", YES_NO);
			addChoiceRow("$<display_description:3u>", "ug", YES_NO);
			addWriteRow("$<home_page:3u>", "ui", 40);
			addChoiceRow("$<start_element:3u>", "uI", "FLOW:Wizards.workflows.Verifywfs.WebDestination");
		} else if (isTopTab(20)) {
			addChoiceRow("$<allow_parallel_search:3u>", "un", YES_NO);
			addChoiceRow("$<search_item_destination:3u>", "uk", DESTINATION);
			addChoiceRow("$<browse_item_destination:3u>", "ul", DESTINATION);
			addChoiceRow("$<browse_reserve_destination:3u>", "um", DESTINATION);
		} else {
			for (int i = 0; i < BUTTONS.length; i += 2) {
				addWriteRow("$<button_label:3u>", BUTTONS[i], 20);
				addChoiceRow("$<destination:3u>", BUTTONS[i + 1], DESTINATION);
			}
		}
	}
}
