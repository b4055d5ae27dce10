/*
 * Wizard that shows every known character set with a loaded flag and saves the checked ones as the
 * loaded character translation sets. init builds list lc from the sorted character set table and
 * marks the sets already in the station preference. On OK the edited flags are fetched and joined
 * into the preference, the preference is saved and the table from getMarc8TranslationTable reloads
 * its sets. Cancel calls cancel rather than close.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.common.Screens.LoadedCharacterSetScreen;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.CharacterSet;
import com.velsanix.platform.property.CharsetInfo;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.subroutine.Ulib;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

import java.util.ArrayList;
import java.util.Arrays;

public class LoadedCharacterSet extends BasicWizard {
	/**
	 * Name of the list whose entries hold wa (the Y or N loaded flag), wb (the type as text) and
	 * wc (the display text).
	 */
	public final static String LIST_CHARACTER_SET = "lc";

	public LoadedCharacterSet() {
		super();
	}

	protected StateObject wizardStart() {
		return new LoadedCharacterSet.StartState();
	}

	class StartState extends StateObject {
		public StartState() {
			super();
		}

		protected void startState() {
			setScreenTitle("$<loaded_character_sets:c>");
			init();
			addButtons();
			drawScreen(new LoadedCharacterSetScreen(), true);
		}

		private void init() {
			ArrayList charsetInfoList = CharacterSet.getCharacterSetTable();
			String[] s = StationPreference.getLoadedCharacterTranslationSets();

			// Sort it first
			Object[] charsetInfoArray = charsetInfoList.toArray();
			// Sorts by the elements' natural ordering, so the list appears in the order
			// CharsetInfo defines.
			Arrays.sort(charsetInfoArray);

			// Create the list using the names
			createList(LIST_CHARACTER_SET);

			CharsetInfo charsetInfo;
			DataList listEntry;

			for (int i = 0; i < charsetInfoArray.length; i++) {
				charsetInfo = (CharsetInfo) charsetInfoArray[i];
				listEntry = selectEntryFromList(LIST_CHARACTER_SET, new CharacterSetExist(charsetInfo.getType()));

				// A type already in the list is skipped, so duplicate types in the table yield one
				// entry.
				if (listEntry == null) {
					listEntry = createListEntry(LIST_CHARACTER_SET, i);
					setEntryData(listEntry, "wa", "N");
					setEntryData(listEntry, "wb", Ulib.itoa(charsetInfo.getType()));
					setEntryData(listEntry, "wc", charsetInfo.toString());
				}
			}

			// Without a stored preference every entry stays N.
			if (s != null) {
				// Set the loaded character translation sets
				for (int i = 0; i < getListSize(LIST_CHARACTER_SET); i++) {
					listEntry = getListEntry(LIST_CHARACTER_SET, i);

					boolean found = false;
					int j = 0;

					// See if this set exist in the s table
					while (!found && (j < s.length)) {
						// Stops at the first match; with s = {"3", "7"} an entry whose wb is 7
						// becomes Y.
						found = Clib.strEqual(getEntryData(listEntry, "wb"), s[j]);
						j++;
					}
					if (found) {
						setEntryData(listEntry, "wa", "Y");
					}
				}
			}
		}

		protected void addButtons() {
			addNextStep(10003, "$<nsbutton_ok:u>");
			addNextStep(10008, "$<nsbutton_cancel:u>");
			setDefaultButton(10003);
		}

		protected void handleUserAction(ActionObject ao) {
			switch (getActionType(ao)) {
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(ao)) {
						case 10003:
							fetchScreenData();
							setLoadedCharacterSets();
							Subroutine.saveApplicationPreference();
							// Ordered after the preference is saved, so the reload runs with the
							// new sets stored.
							Subroutine.getMarc8TranslationTable().reloadCharacterSets();
							close();
							break;
						case 10008:
							cancel();
							break;
					}
					break;
			}
		}

		/**
		 * Put together the loaded character sets str
		 */
		private void setLoadedCharacterSets() {
			StringBuffer b = new StringBuffer();
			DataList listEntry;

			// Set the loaded character translation sets
			for (int i = 0; i < getListSize(LIST_CHARACTER_SET); i++) {
				listEntry = getListEntry(LIST_CHARACTER_SET, i);
				if (Ulib.atob(getEntryData(listEntry, "wa"))) {
					// Checked types are joined with single spaces, so flags on types 3 and 7 give
					// "3 7".
					if (b.length() > 0)
						b.append(" ");
					b.append(getEntryData(listEntry, "wb"));
				}
			}
			// With nothing checked, the stored preference is left unchanged rather than cleared.
			if (b.length() > 0)
				StationPreference.setLoadedCharacterTranslationSets(b.toString());
		}

		class CharacterSetExist implements SelectComparator {
			private int type;

			CharacterSetExist(int type) {
				this.type = type;
			}

			/**
			 * Checks if the type of the source datalist is the same as type given in constructor
			 */
			public boolean select(DataList src) {
				// Parses wb back to an int so that the text form is compared with the numeric
				// type.
				return type == Ulib.atoi(StackSpaceAPI.getEntryData(src, "wb"));
			}
		}
	}
}
