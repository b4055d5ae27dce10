package Screens.standalone.Userwfs;

import Screens.shared.PropertyScreen;

import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.VerifyFieldUnit;
import com.velsanix.platform.api.WriteFieldUnit;

/**
 * The offline create user property screen: the user defaults that CreateUserProp loads from and
 * stores to the PROP_STAND_USER_ properties.
 */
public class CreateUserPropScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new UserDefaultsBlock());
	}

	/**
	 * The user default fields, drawn here and on the create user screen: library (UM), user
	 * access (UV), environment (UX), profile (PE), location (UT), department (UN) and language
	 * (Ib).
	 */
	public static class UserDefaultsBlock extends ScreenBlock {

		protected void drawScreen() {
			GroupBoxUnit defaults_box = createGroupBox(null, GROUPBOX_STYLE_NONE);
			setAnchorGroupBox(defaults_box, LEFT);
			addGroupBox(defaults_box);

			addVerifyRow(defaults_box, "$<library:3u>", "UM", "*LIBR");
			addVerifyRow(defaults_box, "$<user_access:3u>", "UV", "*UACS");
			addVerifyRow(defaults_box, "$<environment:3u>", "UX", "*ENVN");
			addVerifyRow(defaults_box, "$<profile:3u>", "PE", "*UPRF");
			addVerifyRow(defaults_box, "$<location:3u>", "UT", "*LOCN");
			addLabeledComponentToGroupBox(defaults_box, "$<department:3u>", LEFT, null, "UN",
				new WriteFieldUnit(20, 20));
			newlineToGroupBox(defaults_box);
			addVerifyRow(defaults_box, "$<language:3u>", "Ib", "*LANG");
		}

		/**
		 * A labelled policy field on its own row of the group box.
		 */
		private void addVerifyRow(GroupBoxUnit box, String label, String code, String policy) {
			addLabeledComponentToGroupBox(box, label, LEFT, null, code,
				new VerifyFieldUnit(stack, policy, 16));
			newlineToGroupBox(box);
		}
	}
}
