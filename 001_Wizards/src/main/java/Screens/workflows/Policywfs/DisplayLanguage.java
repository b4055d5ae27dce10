package Screens.workflows.Policywfs;

import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.api.TableUnit;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;

/**
 * A language policy, the fields its print template lists: language code ("ue"), default language
 * ("uf"), writing direction ("ug"), dictionary ("uh"), internet ID as language and country ("q1",
 * "q2", kept as "uj"), character set ("uk"); then its articles ("Lp", each "uc"): the one typed in
 * "q0" is added (button 1, marked "N" in "wa"), the one chosen removed (button 2, marked "R", or
 * dropped when not yet saved), as ModifyLanguagePolicy sends them.
 */
public class DisplayLanguage extends PolicyScreen {

	protected void drawFields() {
		addWriteRow("$<language_code:3u>", "ue", 20);
		addChoiceRow("$<default_language:3u>", "uf", YES_NO);
		addChoiceRow("$<writing_direction:3u>", "ug",
			"+$<left_to_right>;LEFT_RIGHT|+$<right_to_left>;RIGHT_LEFT|+$<top_to_bottom>;TOP_BOTTOM");
		addWriteRow("$<dictionary:3u>", "uh", 20);
		addWriteRow("$<internet_id:3u>", "q1", 3);
		addWriteRow("$<country:3u>", "q2", 3);
		addWriteRow("$<char_set:3u>", "uk", 20);

		addWriteRow("$<articles:3u>", "q0", 20);
		addButton(createButtonInGroupBox(box, 1, "$<add:u>"));
		addButton(createButtonInGroupBox(box, 2, "$<remove:u>"));
		newlineToGroupBox(box);
		newline();
		TableUnit table = createTable("Lp", 0);
		sortTable(table, true, -1);
		addColumnTable(table, "uc", "$<articles:u>", 0, false);
		addColumnTable(table, "wa", "$<status:u>", 0, false);
		setExpandableTable(table);
		addTable(table);
	}

	/**
	 * Adds the article typed ("q0") to the list, to be added when the policy is saved.
	 */
	public void addItem() {
		DataList entry = new DataList(null);
		StackSpaceAPI.setEntryData(entry, "uc", getSimpleData("q0"));
		StackSpaceAPI.setEntryData(entry, "wa", "N");
		stack.findlist("Lp").add(entry);
	}

	/**
	 * Marks the article chosen for removal; one added since the last save is only dropped.
	 */
	public void removeItems() {
		DataList chosen = getSelected("Lp");
		if (chosen == null)
			return;
		if (Clib.strEqual(StackSpaceAPI.getEntryData(chosen, "wa"), "N"))
			stack.findlist("Lp").remove(chosen);
		else
			StackSpaceAPI.setEntryData(chosen, "wa", "R");
	}
}
