package Screens.workflows.CEwfs;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

import com.velsanix.platform.translation.Translation;

/**
 * The exchange library and profile properties. Behavior: edit the profile categories in place,
 * view decimals, and view the status difference as a value (VALUE) or a percentage (PERCENT).
 * Helpers: add, remove and copy profile, change template, affiliate and disaffiliate. The state
 * sets and reads the choices through the screen, whichever folder is on top.
 */
public class ModifyLocationPropertyScreen extends CEPropertyScreen {

	public static final String VALUE = "VALUE";
	public static final String PERCENT = "PERCENT";

	private JCheckBox editInPlace = box("$<edit_profile_in_place>");
	private JCheckBox viewDecimals = box("$<view_decimals>");
	private JRadioButton asValue = new JRadioButton(Translation.translate("$<view_difference_as_value>"));
	private JRadioButton asPercent = new JRadioButton(Translation.translate("$<view_difference_as_percent>"));
	private JCheckBox newProfile = box("$<add_new_profile>");
	private JCheckBox removeProfile = box("$<remove_profile>");
	private JCheckBox copyProfile = box("$<add_copy_profile>");
	private JCheckBox changeTemplate = box("$<change_exlibrary_template>");
	private JCheckBox affiliate = box("$<affiliate_exlibrary>");
	private JCheckBox disaffiliate = box("$<disaffiliate_exlibrary>");

	public ModifyLocationPropertyScreen() {
		ButtonGroup group = new ButtonGroup();
		group.add(asValue);
		group.add(asPercent);
		asValue.setOpaque(false);
		asPercent.setOpaque(false);
	}

	private static JCheckBox box(String label) {
		JCheckBox box = new JCheckBox(Translation.translate(label));
		box.setOpaque(false);
		return box;
	}

	protected void drawFolder(int folder, CERows r) {
		if (folder == 1) {
			r.component(editInPlace);
			r.component(viewDecimals);
			r.component(asValue);
			r.component(asPercent);
		} else {
			r.component(newProfile);
			r.component(removeProfile);
			r.component(copyProfile);
			r.component(changeTemplate);
			r.component(affiliate);
			r.component(disaffiliate);
		}
	}

	public boolean hasProfileEditInPlace() { return editInPlace.isSelected(); }
	public void setProfileEditInPlace(boolean b) { editInPlace.setSelected(b); }
	public boolean hasViewDecimals() { return viewDecimals.isSelected(); }
	public void setViewDecimals(boolean b) { viewDecimals.setSelected(b); }
	public boolean addNewProfileHelper() { return newProfile.isSelected(); }
	public void addNewProfileHelper(boolean b) { newProfile.setSelected(b); }
	public boolean addRemoveNewProfileHelper() { return removeProfile.isSelected(); }
	public void addRemoveNewProfileHelper(boolean b) { removeProfile.setSelected(b); }
	public boolean addCopyProfileHelper() { return copyProfile.isSelected(); }
	public void addCopyProfileHelper(boolean b) { copyProfile.setSelected(b); }
	public boolean addChangeLibProfileHelper() { return changeTemplate.isSelected(); }
	public void addChangeLibProfileHelper(boolean b) { changeTemplate.setSelected(b); }
	public boolean addAffiliateLibHelper() { return affiliate.isSelected(); }
	public void addAffiliateLibHelper(boolean b) { affiliate.setSelected(b); }
	public boolean addDisaffiliateLibHelper() { return disaffiliate.isSelected(); }
	public void addDisaffiliateLibHelper(boolean b) { disaffiliate.setSelected(b); }

	public String getViewDifferenceAs() {
		return asValue.isSelected() ? VALUE : PERCENT;
	}

	public void setViewDifferenceAs(String viewAs) {
		(VALUE.equals(viewAs) ? asValue : asPercent).setSelected(true);
	}
}
