package Screens.workflows.Circwfs;

import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.screen.BasicGlossaryScreen;

/**
 * One address of the user: the lines of its list (LV, Lk or Ll), each a field name (NP) and
 * its value (NE).
 */
public class UserAddressGlossaryScreen extends BasicGlossaryScreen {

	private String addressListCode;

	public UserAddressGlossaryScreen(String addressListCode) {
		this.addressListCode = addressListCode;
	}

	protected void drawScreen() {
		TableUnit table = createTable(addressListCode, 0);
		addColumnTable(table, "NP", "$<field:u>", 0, false);
		addColumnTable(table, "NE", "$<value:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}
}
