package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.TitleGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.property.StationPreference;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.translation.Translation;
import com.velsanix.platform.wizard.GlossaryObject;

public class TitleGlossary extends GlossaryObject {

	private String itemId = null;

	public TitleGlossary() {
	}

	public TitleGlossary(String id) {
		super();
		itemId = id;
	}

	/**
	 * Sets fixed request options and then sends zM. When itemId is given, IQ is cleared and NQ is
	 * set, so the request carries only NQ.
	 */
	protected void startGlossary() {
		setSimpleData("NF", "BRIEF");
		setSimpleData("NC", "Y");
		setSimpleData("NN", "Y");
		setSimpleData("DX", "ALL");
		setSimpleData("Nd", "BOTH");
		setSimpleData("DP", "N");
		setSimpleData("JK", "N");
		setSimpleData("JO", "N");
		setSimpleData("JD", "N");

		if (itemId != null) {
			clearSimpleData("IQ");
			setSimpleData("NQ", itemId);
		}

		int transactionStatus = sendCommand("zM");
		// Any positive status only prints to the console, and the screen is not drawn.
		if (transactionStatus > 0) {
			if (isSimpleDataPresent("MA")) {
				System.out.println("TitleGlossary error: " + getSimpleData("MA"));
			} else {
				System.out.println("TitleGlossary error: " + transactionStatus);
			}
		} else {
			// For non-English stations, the literal marker in each LT entry's NE field is replaced
			// with its translation. English keeps the text unchanged.
			if (!Clib.strEqual(StationPreference.getLanguage(), "ENGLISH")) { // language is set to something other than ENGLISH
				for (int i = 0; i < getListSize("LT"); i++) { // step through the list (array) of titles
					DataList entry = getListEntry("LT", i); // one title from the list (array) of titles
					if (!missingRequiredEntryData(entry, "NE")) { // message field present
						String requiredFieldString = getEntryData(entry, "NE");
						if (requiredFieldString.indexOf("**REQUIRED FIELD**") >= 0) { // message field contains "**REQUIRED FIELD**"
							setEntryData(entry, "NE", requiredFieldString.replace("**REQUIRED FIELD**", Translation.translate("$<required_field>"))); // replace literal string with translated string
						}
					}
				}
			}
			drawScreen(new TitleGlossaryScreen());
		}
	}
}
