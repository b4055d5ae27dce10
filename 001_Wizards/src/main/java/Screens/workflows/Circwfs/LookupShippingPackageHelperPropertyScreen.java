package Screens.workflows.Circwfs;

/**
 * The lookup shipping package helper properties. Defaults: preview the label (wa) and the label
 * template (wb). Helpers: lookup item (wy, button 1), lookup user (wx, button 2).
 */
public class LookupShippingPackageHelperPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows r) {
		if (folder == 2) {
			r.check("$<preview_label>", "wa");
			r.write("$<label_template:3u>", "wb", 30);
		} else {
			r.helper("$<lookup_item_helper>", "wy", 1);
			r.helper("$<lookup_user_helper>", "wx", 2);
		}
	}
}
