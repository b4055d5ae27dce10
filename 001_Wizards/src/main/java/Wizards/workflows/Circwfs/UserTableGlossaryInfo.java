/*
 * Puts the entry's UO value into simple data, sends the zh command, and draws the user glossary
 * screen only on success.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.UserGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * Summary information gathering for User Glossary.
 *
 */
public class UserTableGlossaryInfo extends TableGlossaryObject {

	protected void startGlossary(DataList list) {
		setSimpleData("UO", getEntryData(list, "UO"));

		int exception = sendCommand("zh");

		// A positive result means failure: the MA text if present, else the number, is printed to
		// standard output and no screen is drawn.
		if (exception > 0) {
			if (isSimpleDataPresent("MA")) {
				System.out.println("UserTableGlossaryInfo error: " + getSimpleData("MA"));
			} else {
				System.out.println("UserTableGlossaryInfo error: " + exception);
			}
		} else {
			drawScreen(new UserGlossaryScreen());
		}
	}

}
