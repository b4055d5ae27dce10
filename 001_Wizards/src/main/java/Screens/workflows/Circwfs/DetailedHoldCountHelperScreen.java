package Screens.workflows.Circwfs;

/**
 * The detailed hold count: the library (HQ), hold level (HK) and range (HE), the count button
 * (50), and the holds counted ("LD").
 */
public class DetailedHoldCountHelperScreen extends CircScreen {

	protected void drawRows(TableRows r) {
		r.verify("$<library:3u>", "HQ", "*LIBR");
		r.radio("$<hold_level:3u>", "HK", CircRows.HOLD_LEVELS);
		r.radio("$<hold_range:3u>", "HE", CircRows.HOLD_RANGES);
		r.button(50, "$<count:u>");
		r.table("LD", DisplayItemHoldScreen.HOLD_COLUMNS);
	}
}
