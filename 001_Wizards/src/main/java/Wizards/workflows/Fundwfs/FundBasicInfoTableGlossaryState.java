/*
 * Shows the basic-info glossary for one fund table row. Rows whose "AC" is the total or average
 * label, and null entries, close the glossary instead. When the entry has "Vk", simple data is
 * cleared except "QT" and "AH", "AC" is copied in, "dm" is set to "Y", and command "eT" is sent. A
 * return of 0 copies "AJ", "AI", "AK", "AL" into the entry. A positive return closes. A negative
 * return still draws the screen with the entry's existing data.
 */
package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundBasicInfoEntryGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.TableGlossaryObject;

/**
 * FundBasicInfoTableGlossaryState is a table state that is responsible for determining next steps during table glossary events.
 */
public class FundBasicInfoTableGlossaryState extends TableGlossaryObject {
    private static final String[] savedDataCodes = {"QT", "AH"};
    private static final String[] fundDataCodes = {"AJ", "AI", "AK", "AL"};

	/**
	 * Starts the fund entry table state
	 */
	protected void startGlossary(DataList entry) {
		boolean exit = false;
		int subReturn;
		if (Clib.strEqual(getEntryData(entry, "AC"), "$<total:u>") ||
			Clib.strEqual(getEntryData(entry, "AC"), "$<average:u>") ||
			(entry == null)) {
			exit = true;
		}
		else if (!missingRequiredEntryData(entry, "Vk")) {
			deleteSimpleDataExcept(savedDataCodes);
			copyFromEntry(entry, "AC");
			setSimpleData("dm", "Y");
			subReturn = sendCommand("eT");
			if (subReturn == 0) {
				copyToEntry(entry, fundDataCodes);
			}
			else {
				// Only positive returns close; negative ones fall through to drawing.
				exit = (subReturn > 0);
			}
		}
		if (!exit) {
			drawScreen(new FundBasicInfoEntryGlossaryScreen(entry));
		}
		else {
			close();
		}
	}

}
