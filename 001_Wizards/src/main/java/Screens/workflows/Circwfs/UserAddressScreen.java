package Screens.workflows.Circwfs;

import com.velsanix.platform.screen.CompositeScreen;

/**
 * The user address screen: the user (UO; read only as a helper, with the current user button
 * 507 otherwise), the address mail goes to (UL), and the lines of the address on top (folder
 * 1, 2 or 3: "LV", "Lk" or "Ll"), each a field name (NP) and its value (NE), which takes input
 * when the screen is editable.
 */
public class UserAddressScreen extends CompositeScreen {

	private boolean editable;
	private boolean helper;

	public UserAddressScreen(boolean editable, boolean helper) {
		this.editable = editable;
		this.helper = helper;
	}

	protected void drawScreen() {
		final String list = isTopTab(2) ? "Lk" : (isTopTab(3) ? "Ll" : "LV");
		addCenterBlock(new TableRows() {
			protected void drawRows() {
				if (helper)
					userRead();
				else {
					user("UO");
					button(507, "$<current_user:u>");
				}
				if (editable)
					write("$<mailing_address:3u>", "UL", 1);
				else
					read("$<mailing_address:3u>", "UL", 1);
				table(list, new String[][] {{"NP", "$<field:u>"},
					{editable ? "+NE" : "NE", "$<value:u>"}});
			}
		});
	}
}
