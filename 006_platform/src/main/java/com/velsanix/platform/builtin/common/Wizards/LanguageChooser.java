/*
 * Offline-capable wizard that lists the languages named in the _CFG_LANGUAGE configuration and
 * applies the chosen one. startState sends the gq command, then builds list lt from the
 * configuration. It fills each entry's description and direction from the matching entry of list
 * Lp before drawing a LanguageChooserScreen. On OK the previous language is compared with the one
 * the screen stored. update reapplies direction, locale, divider position, translations and the
 * desktop only when the two differ.
 */
package com.velsanix.platform.builtin.common.Wizards;

import com.velsanix.platform.api.SelectComparator;
import com.velsanix.platform.api.StackSpaceAPI;
import com.velsanix.platform.builtin.common.Screens.LanguageChooserScreen;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.BigToolImageTextFile;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.property.WorkstationSettings;
import com.velsanix.platform.screen.VelsanixFrame;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;
import com.velsanix.platform.subroutine.Subroutine;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.ActionObject;
import com.velsanix.platform.wizard.BasicWizard;
import com.velsanix.platform.wizard.StateObject;

/**
 * Change the language to use to display
 */
public class LanguageChooser extends BasicWizard {

	public LanguageChooser() {
		super();
		runOffLineMode(true);
	}

	protected StateObject wizardStart() {
		return new LanguageChooser.Start();
	}

	class Start extends StateObject {
		public Start() {
			super();
		}

		private void getLanguage() {
			// Sets WQ to LANG before sending gq; startState calls this before it reads list Lp.
			setSimpleData("WQ", "LANG");
			sendCommand("gq");
		}

		protected void startState() {
			String lty = ConfigLib.getConfig("_CFG_LANGUAGE");
			String[] og = new String[1];
			og[0] = "q0";
			StringBuffer listBuffer = new StringBuffer();
			DataList src;

			setScreenTitle("$<select_language:C>");

			getLanguage();

			// When parseEntry fails for the configured value, no buttons are added and nothing is
			// drawn.
			if (parseEntry(lty, "lt", ",", "^", og)) {
				for (int i = 0; i<getListSize("lt"); i++) {
					src = getListEntry("lt", i);

					// Get the correct description
					DataList dst = selectEntryFromList("Lp", new LanguageChooser.Start.LanguageSelectComparator(getEntryData(src, "q0")));
					// A trimmed, non-empty ud text is preferred; otherwise uc is shown, which the
					// comparator has already matched to the code in q0.
					if (dst != null) {
						String s_uci = getEntryData(dst, "ud");

						if (s_uci != null)
							s_uci = s_uci.trim();
						if (Clib.strLength(s_uci) > 0) {
							setEntryData(src, "ud", s_uci);
						} else {
							setEntryData(src, "ud", getEntryData(dst, "uc"));
						}
						setEntryData(src, "ug", getEntryData(dst, "ug"));
					}
					// Without a server entry (offline) the code itself is shown.
					else
						setEntryData(src, "ud", getEntryData(src, "q0"));
				}
				// Put together the string
				for (int i=0; i < getListSize("lt"); i++) {
					// Each entry becomes description;code| so two languages give, for example,
					// English;en|French;fr|.
					src = getListEntry("lt", i);
					listBuffer.append(getEntryData(src, "ud"));
					listBuffer.append(";");
					listBuffer.append(getEntryData(src, "q0"));
					listBuffer.append("|");
				}

				addNextStep(10003, "$<nsbutton_ok:u>");
				addNextStep(10008, "$<nsbutton_cancel:u>");
				setDefaultButton(10003);

				drawScreen(new LanguageChooserScreen(listBuffer.toString()), true);
			}
		}

		public void handleUserAction(ActionObject ao) {
			switch (getActionType(ao)) {
				case ActionObject.ACTION_NEXT_STEP_BUTTON:
					switch (getNextStepActionId(ao)) {
						case 10003:
							// Read before fetchScreenData so that update can compare it with the
							// language StationPreference returns afterwards.
							String oldLang = StationPreference.getLanguage();
							fetchScreenData();
							close();
							update(oldLang);
							break;
						case 10008:
							close();
							break;
					}
			}
		}

		/**
		 * Apply the newly selected language if it differs from the previous one
		 */
		private void update(String currentLanguage) {
			VelsanixFrame app = Subroutine.getApplicationFrame();
			String newLanguage = StationPreference.getLanguage();
			boolean oldLeftToRight = StationPreference.getLeftToRight();

			if (!Clib.strEqual(currentLanguage, newLanguage)) {
				StateObject.setUIManagerValues();
				DataList dl = selectEntryFromList("Lp", new LanguageChooser.Start.LanguageSelectComparator(newLanguage));
				if (dl != null) {
					// Only the exact value RIGHT_LEFT selects right-to-left; any other ug value,
					// including none, gives left-to-right.
					if (Clib.strEqual(getEntryData(dl, "ug"), "RIGHT_LEFT")) {
						StationPreference.setLeftToRight(false);
					} else {
						StationPreference.setLeftToRight(true);
					}
					StationPreference.setLocale(getEntryData(dl, "uj"));

					if (!StationPreference.isVelsanixClassicLookAndFeel()) {
						// The divider moves only when the text direction actually flipped: 180 for
						// left-to-right, otherwise the frame width less 205, so a frame 1024
						// pixels wide gives 819.
						if (app != null && oldLeftToRight != StationPreference.getLeftToRight()) {
							StationPreference.getTaskMenuDividerLocation();
							int position;
							if (StationPreference.getLeftToRight()) {
								position = 180;
							} else {
								position = (app.getApplicationFrame().getSize().width - 180 - 5 - 20);
							}
							StationPreference.setTaskMenuDividerLocation(position);
						}
					}
				}

				// Saved before the tables are reloaded, whether or not an Lp entry matched.
				Subroutine.saveApplicationPreference();

				if (app != null) {
					// Stamp labels and messages are refreshed only when online. The translation
					// table and desktop are reloaded in both cases, and changeDesktop learns
					// whether the direction flipped.
					if (!WorkstationSettings.getOffLine()) {
						app.loadStampModelTable();
						app.readStampFile();
						app.updateLabels();
						app.updateMessages();
						app.unloadStampFile();
					}
					Translation.reloadTable();
					app.changeDesktop(StationPreference.getLeftToRight() != oldLeftToRight);
				}

				if (StationPreference.getUseBigIcon() && StationPreference.isVelsanixClassicLookAndFeel()) {
					BigToolImageTextFile.loadTable();
				}
			}
		}

		class LanguageSelectComparator implements SelectComparator {
			private String name;

			LanguageSelectComparator(String code) {
				name = code;
			}

			public boolean select(DataList dl) {
				return Clib.strEqual(name, StackSpaceAPI.getEntryData(dl, "uc"));
			}
		}
	}
}
