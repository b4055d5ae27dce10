package Screens.workflows.Circwfs;

/**
 * The properties of UserAlertHelperProperty.
 */
public class UserAlertPropertyScreen extends CircPropertyScreen {

	protected void drawFolder(int folder, CircRows rows) {
		if (folder == 1) {
			rows.check("$<useralerts_paybill_ns>", "yb");
			rows.check("$<useralerts_privilege_ns>", "yx");
		}
	}
}

