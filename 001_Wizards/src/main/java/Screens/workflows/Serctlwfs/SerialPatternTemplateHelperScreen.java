package Screens.workflows.Serctlwfs;

/**
 * A new pattern template made from the control's pattern: its name (uc), description (ud) and
 * frequency (ue); each level of the enumeration, used or not (uf, uk, up, uu, uz, uE) with its
 * caption (ug, ul, uq, uv, uA, uF); the chronology type (uJ) and custom chronology (uK), the
 * publication cycle (uL), the days to the first claim (uM) and between claims (uN), and the days
 * between issues (uT).
 */
public class SerialPatternTemplateHelperScreen extends SerctlScreen {

	private static final String[][] LEVELS = { { "uf", "ug" }, { "uk", "ul" }, { "up", "uq" }, { "uu", "uv" },
		{ "uz", "uA" }, { "uE", "uF" } };

	public SerialPatternTemplateHelperScreen() {
		super(false, true);
	}

	protected void drawRows(Rows rows) {
		rows.group(null);
		rows.write("$<name:3u>", "uc", 20);
		rows.write("$<description:3u>", "ud", 60);
		rows.write("$<frequency:3u>", "ue", 10);
		rows.group("$<enumeration_pattern>");
		for (int i = 0; i < LEVELS.length; i++) {
			rows.check("$<level:u> " + (i + 1), LEVELS[i][0]);
			rows.write("$<D312:3>", LEVELS[i][1], 10);
		}
		rows.group("$<chronology_pattern>");
		rows.write("$<chronology_type:3>", "uJ", 20);
		rows.write("$<custom_chronology_list:3>", "uK", 40);
		rows.group("$<publication_pattern>");
		rows.write("$<pub_cycle:3>", "uL", 40);
		rows.write("$<C52:3u>", "uM", 5);
		rows.write("$<days_before_subsequent_claim:3>", "uN", 5);
		rows.write("$<days_between_issues:3u>", "uT", 5);
	}
}
