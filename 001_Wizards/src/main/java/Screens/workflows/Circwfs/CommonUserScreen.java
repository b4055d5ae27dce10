package Screens.workflows.Circwfs;

import Screens.standalone.Userwfs.CreateUser;
import Screens.standalone.Userwfs.CreateUserPropScreen;
import Wizards.workflows.Circwfs.CopyUserState;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/**
 * The user record of register, modify and copy user, one folder at a time. Basic (1): user id
 * (UO; the new id UU that copy user focuses), name (UA), title (UR), alternate id (Uk), birth
 * date (UZ) and the user defaults; privilege (3): its expiry (UQ); demographics (4): the user
 * categories the system uses (PG, PH, P3, P4, P5); addresses (5): the three address lists (LV,
 * Lk, Ll); extended information (6): LC; user groups (9): the group id of the user's group
 * entry (lv, first entry: P8) and the responsibility (4d, whose change reloads the group). A
 * list is drawn only when present.
 */
public class CommonUserScreen extends CreateUser {

	/**
	 * The helper flag of modify user draws the same folders.
	 */
	public CommonUserScreen(boolean helper, DataList userGroup) {
	}

	protected void drawScreen() {
		if (isTopTab(5)) {
			addVedBlock("LV", "*ENID:13:0", "$<user_addr1:u>");
			addVedBlock("Lk", "*ENID:21:0", "$<user_addr2:u>");
			addVedBlock("Ll", "*ENID:22:0", "$<user_addr3:u>");
		} else if (isTopTab(6)) {
			addVedBlock("LC", "*ENID:2:0", "$<FORM_desc_userx:u>");
		} else if (isTopTab(3)) {
			addWriteRow(addRowBox(), "$<privilege_expires:3u>", "UQ", 12);
		} else if (isTopTab(4)) {
			GroupBoxUnit box = addRowBox();
			String[] categories = {"PG", "PH", "P3", "P4", "P5"};
			for (int i = 1; i <= categories.length; i++)
				if (Clib.strEqual(ConfigLib.getSystem("useusercat" + i + "_global"), "Y"))
					addWriteRow(box, "$<user_cat" + i + ":3u>", categories[i - 1], 20);
		} else if (isTopTab(9)) {
			GroupBoxUnit box = addRowBox();
			addLabeledComponentToGroupBox(box, "$<group_id:3u>", LEFT, getListEntry("lv", 0), "P8",
				new WriteFieldUnit(20, 20));
			newlineToGroupBox(box);
			addLabeledComponentToGroupBox(box, "$<responsibility:3u>", LEFT, null, "4d",
				new VerifyFieldUnit(stack, "*RSPB", 16));
		} else {
			GroupBoxUnit box = drawUserRows();
			if (state instanceof CopyUserState)
				addWriteRow(box, "$<new_user_id:3u>", "UU", 20);
			newline();
			addScreenBlock(createScreenBlock(new CreateUserPropScreen.UserDefaultsBlock()));
		}
	}
}
