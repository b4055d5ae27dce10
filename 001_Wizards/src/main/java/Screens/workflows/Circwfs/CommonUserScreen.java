package Screens.workflows.Circwfs;

import Screens.shared.RowScreen;
import Screens.standalone.Userwfs.CreateUserPropScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.builtin.component.VedEntryBlock;
import com.velsanix.platform.dataspace.DataList;

/**
 * The user record of register, modify and copy user, one folder at a time. Basic (1): user id
 * (UO; the new id UU when copying), name (UA), title (UR), alternate id (Uk), birth date (UZ)
 * and the user defaults; addresses (5): the three address lists (LV, Lk, Ll); extended
 * information (6): LC; user groups (9): the group id (P2) and the group entry the state keeps
 * (gadgetUserGroup: responsibility 4d). A list is drawn only when present.
 */
public class CommonUserScreen extends RowScreen {

	private DataList userGroup;

	/**
	 * The helper flag of modify user draws the same folders.
	 */
	public CommonUserScreen(boolean helper, DataList userGroup) {
		this.userGroup = userGroup;
	}

	protected void drawScreen() {
		if (isTopTab(5)) {
			addVedBlock("LV", "*ENID:13:0", "$<user_addr1:u>");
			addVedBlock("Lk", "*ENID:21:0", "$<user_addr2:u>");
			addVedBlock("Ll", "*ENID:22:0", "$<user_addr3:u>");
		} else if (isTopTab(6)) {
			addVedBlock("LC", "*ENID:2:0", "$<FORM_desc_userx:u>");
		} else if (isTopTab(9)) {
			GroupBoxUnit box = createGroupBox(null, 3);
			setAnchorGroupBox(box, 17);
			addGroupBox(box);
			addWriteRow(box, "$<group_id:3u>", "P2", 20);
			addLabeledComponentToGroupBox(box, "$<responsibility:3u>", 17, userGroup, "4d",
				new VerifyFieldUnit(stack, "*RSPB", 16));
		} else {
			GroupBoxUnit box = createGroupBox(null, 3);
			setAnchorGroupBox(box, 17);
			addGroupBox(box);
			addWriteRow(box, "$<userID:3u>", "UO", 20);
			if (isSimpleDataPresent("UU"))
				addWriteRow(box, "$<new_user_id:3u>", "UU", 20);
			addWriteRow(box, "$<name:3u>", "UA", 40);
			addWriteRow(box, "$<user_title:3u>", "UR", 20);
			addWriteRow(box, "$<altID:3u>", "Uk", 20);
			addWriteRow(box, "$<D71:3u>", "UZ", 12);
			newline();
			addScreenBlock(createScreenBlock(new CreateUserPropScreen.UserDefaultsBlock()));
		}
	}

	private void addVedBlock(String list, String verify, String title) {
		if (isListPresent(list)) {
			VedEntryBlock ved_block = new VedEntryBlock(state, list, verify, title);
			ved_block.setPosition(false);
			addScreenBlock(createScreenBlock(ved_block));
			newline();
		}
	}
}
