/*
 * Fills the brief title lookup fields, copies IQ and NQ from the selected table entry, and sends
 * command zl. A status of zero or less draws the title glossary screen. A positive status is only
 * printed to standard output, showing MA when present.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.TitleGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class TitleTableGlossary extends TableGlossaryObject {

	protected void startGlossary(DataList currentEntry) {
		setSimpleData("NF", "BRIEF");
		setSimpleData("NC", "Y");
		setSimpleData("NN", "Y");
		setSimpleData("DX", "ALL");
		setSimpleData("Nd", "BOTH");
		setSimpleData("DP", "N");
		setSimpleData("JK", "N");
		setSimpleData("JO", "N");
		setSimpleData("JD", "N");
		setSimpleData("IQ", getEntryData(
				currentEntry, "IQ"));

		if (!missingRequiredEntryData(currentEntry, "NQ")) {

		}
		setSimpleData("NQ", getEntryData(currentEntry, "NQ"));

		int transactionStatus = sendCommand("zl");
		
		// No screen is drawn on this failure path.
		if (transactionStatus > 0) {
			if (isSimpleDataPresent("MA")) {
				System.out.println("TitleTableGlossary error: " + getSimpleData("MA"));
			} else {
				System.out.println("TitleTableGlossary error: " + transactionStatus);
			}
		} else {
			drawScreen(new TitleGlossaryScreen());
		}
	}
}
