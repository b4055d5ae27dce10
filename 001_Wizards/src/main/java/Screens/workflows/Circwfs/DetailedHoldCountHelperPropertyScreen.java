package Screens.workflows.Circwfs;

/**
 * The detailed hold count defaults: library (wh), hold level (wi) and hold range (wj).
 */
public class DetailedHoldCountHelperPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		r.verify("$<library:3u>", "wh", "*LIBR");
		r.radio("$<hold_level:3u>", "wi", CircRows.HOLD_LEVELS);
		r.radio("$<hold_range:3u>", "wj", CircRows.HOLD_RANGES);
	}
}
