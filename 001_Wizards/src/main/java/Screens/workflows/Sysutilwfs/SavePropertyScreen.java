package Screens.workflows.Sysutilwfs;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.builtin.component.WizardListBlock;
import com.velsanix.platform.property.WizardInfo;

/**
 * The screen of SaveProperty: the property file of LoadPropertyScreen (q0) with a button that
 * downloads it (screen button 1), and the tree of wizards by module ("LM") to pick the one whose
 * properties are modified.
 */
public class SavePropertyScreen extends LoadPropertyScreen {

	private WizardListBlock wizards = new WizardListBlock("$<wizards:u>");

	protected void drawScreen() {
		super.drawScreen();
		ButtonUnit load_button = createButtonInGroupBox(file_box, 1, "$<load:u>");
		setAnchorButton(load_button, LEFT);
		addButton(load_button);
		newline();
		addScreenBlock(createScreenBlock(wizards));
	}

	/**
	 * The wizard selected in the tree, or null when none (or a module) is selected.
	 */
	public WizardInfo getSelectedWizard() {
		return wizards.getSelectedWizard();
	}
}
