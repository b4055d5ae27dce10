package Screens.workflows.Selectionwfs;

import Screens.shared.PropertyScreen;

import Wizards.workflows.Selectionwfs.SelectionlistCommon;

import com.velsanix.platform.api.ButtonUnit;
import com.velsanix.platform.api.CheckBoxUnit;
import com.velsanix.platform.api.GroupBoxUnit;
import com.velsanix.platform.api.RadioButtonUnit;
import com.velsanix.platform.api.ScreenBlock;
import com.velsanix.platform.api.VerifyFieldUnit;

/**
 * The display selection list properties: the lookup (wt: search, browse or exact; ws: the index;
 * yj: the library) and whether the bibliographic description helper is shown (wm), whose own
 * properties button 1 opens.
 */
public class SelectionlistDisplayPropertyScreen extends PropertyScreen {

	protected void drawDefaults() {
		addCenterBlock(new ScreenBlock() {
			protected void drawScreen() {
				GroupBoxUnit box = createGroupBox(" $<defaults> ", 3);
				setAnchorGroupBox(box, 17);
				addGroupBox(box);
				addLabeledComponentToGroupBox(box, "$<search_type:3u>", 17, null, "wt",
					new RadioButtonUnit("$<search:c>;Search|$<browse:c>;Browse|$<exact:c>;Exact", "Search", false));
				newlineToGroupBox(box);
				addLabeledComponentToGroupBox(box, "$<lookup_by:3u>", 17, null, "ws",
					new VerifyFieldUnit(stack, SelectionlistCommon.VALIDSELECTIONLOOKUPS, 24));
				newlineToGroupBox(box);
				addLabeledComponentToGroupBox(box, "$<library:3u>", 17, null, "yj",
					new VerifyFieldUnit(stack, "*LIBR", 16));
				newlineToGroupBox(box);
				CheckBoxUnit helper = createCheckBoxInGroupBox(box, "N");
				setDatacodeCheckBox(helper, "wm");
				helper.setLabel("$<show_bib_desc_helper>");
				setAnchorCheckBox(helper, 17);
				addCheckBox(helper);
				ButtonUnit helper_settings = createButtonInGroupBox(box, 1, "$<bib_desc_helper_settings:u>");
				addButton(helper_settings);
			}
		});
	}
}
