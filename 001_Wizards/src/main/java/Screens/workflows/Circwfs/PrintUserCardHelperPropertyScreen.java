package Screens.workflows.Circwfs;

/**
 * The properties of PrintUserCardHelperProperty.
 */
public class PrintUserCardHelperPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<printuserlabel_preview>", "wa");
		} else if (folder == 2) {
			rows.write("$<printuserlabel_template>", "wb", 20);
		}
	}
}

