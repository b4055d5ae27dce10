package Screens.standalone.Userwfs;

import Screens.shared.RowScreen;
import Wizards.standalone.Userwfs.CreateUserWizard.CreateUserWizardStart;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.builtin.component.VedEntryBlock;

/**
 * The offline create user screen, one folder at a time. The basic folder holds the user ID (UO),
 * name (UA), title (UR), alternate ID (Uk), birth date (UZ) and the user defaults; the address
 * folder the three address lists (LV, Lk, Ll) and the extended folder the extended information
 * (LC), each drawn only when the list is present.
 */
public class CreateUser extends RowScreen {

	/**
	 * The user defaults and the CreateUserProp properties an empty one starts from.
	 */
	private static final String[][] DEFAULTS = {
		{"UM", "PROP_STAND_USER_LIBRARY"},
		{"UV", "PROP_STAND_USER_ACCESS"},
		{"UX", "PROP_STAND_USER_ENVIRONMENT"},
		{"PE", "PROP_STAND_USER_PROFILE"},
		{"UT", "PROP_STAND_USER_LOCATION"},
		{"UN", "PROP_STAND_USER_DEPARTMENT"},
		{"Ib", "PROP_STAND_USER_LANGUAGE"},
	};

	protected void drawScreen() {
		if (isTopTab(CreateUserWizardStart.FOLDER_ADDRESS)) {
			addVedBlock("LV", "*ENID:13:0", "$<user_addr1:u>");
			addVedBlock("Lk", "*ENID:21:0", "$<user_addr2:u>");
			addVedBlock("Ll", "*ENID:22:0", "$<user_addr3:u>");
		} else if (isTopTab(CreateUserWizardStart.FOLDER_EXTENDED)) {
			addVedBlock("LC", "*ENID:2:0", "$<FORM_desc_userx:u>");
		} else {
			drawBasic();
		}
	}

	private void drawBasic() {
		for (int i = 0; i < DEFAULTS.length; i++) {
			if (missingRequiredSimpleData(DEFAULTS[i][0]))
				setSimpleData(DEFAULTS[i][0], getProperty(DEFAULTS[i][1]));
		}

		drawUserRows();
		newline();
		addScreenBlock(createScreenBlock(new CreateUserPropScreen.UserDefaultsBlock()));
	}

	/**
	 * The user's own rows: ID (UO), name (UA), title (UR), alternate ID (Uk) and birth date (UZ).
	 */
	protected GroupBoxUnit drawUserRows() {
		GroupBoxUnit user_box = createGroupBox(null, GROUPBOX_STYLE_NONE);
		setAnchorGroupBox(user_box, LEFT);
		addGroupBox(user_box);
		addWriteRow(user_box, "$<userID:3u>", "UO", 20);
		addWriteRow(user_box, "$<name:3u>", "UA", 40);
		addWriteRow(user_box, "$<user_title:3u>", "UR", 20);
		addWriteRow(user_box, "$<altID:3u>", "Uk", 20);
		addWriteRow(user_box, "$<D71:3u>", "UZ", 12);
		return user_box;
	}

	/**
	 * The entries of a VED list (tag NH, data NE) on their own row.
	 */
	protected void addVedBlock(String list, String verify, String title) {
		if (isListPresent(list)) {
			VedEntryBlock ved_block = new VedEntryBlock(state, list, verify, title);
			ved_block.setPosition(false);
			addScreenBlock(createScreenBlock(ved_block));
			newline();
		}
	}
}
