package Screens.workflows.Policywfs;

import Wizards.workflows.Verifywfs.SimpleENID;

/**
 * An entry ID policy: its purpose ("ue", set by ModifyEntryIdPolicy), its type ("uf", a simple
 * entry ID or a synonym list) and, for a synonym list, whether the entries ("uh", entry IDs of
 * the purpose) are included or excluded ("ug").
 */
public class DisplayEntryID extends PolicyScreen {

	protected void drawFields() {
		addChoiceRow("$<purpose:3u>", "ue", "*PURPOSE_LIST");
		addChoiceRow("$<type:3u>", "uf", "+$<simple_entry_id>;SIMPLE|+$<synonym_list_cs>;SYNONYMLST");
		addChoiceRow("$<P637:3u>", "ug", "+$<include_entries:u>;INCLUDE|+$<exclude_entries>;EXCLUDE");
		addChoiceRow("$<entries:3u>", "uh", new SimpleENID(getSimpleData("ue")));
	}
}
