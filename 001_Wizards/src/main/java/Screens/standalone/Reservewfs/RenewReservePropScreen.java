package Screens.standalone.Reservewfs;

import Screens.shared.PropertyScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The reserve renew property screen: the default reserve desk (RJ, PROP_STAND_RESERVE_DESK_POLICY),
 * which the renew screen takes when its desk is empty.
 */
public class RenewReservePropScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new ScreenBlock() {
			protected void drawScreen() {
				GroupBoxUnit defaults_box = createGroupBox(" $<defaults> ", GROUPBOX_STYLE_NONE);
				setAnchorGroupBox(defaults_box, LEFT);
				addGroupBox(defaults_box);
				addLabeledComponentToGroupBox(defaults_box, "$<RESERVE_DESK_DESC:3u>", LEFT, null,
					"RJ", new VerifyFieldUnit(stack, "*RSRV", 16));
			}
		});
	}
}
