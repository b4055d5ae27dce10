/*
 * For the selected table row, copies the row's NQ into simple data and sends zA to load that item.
 * A return code above zero is printed to standard output, using message MA when present, and any
 * other code draws the item glossary screen.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class ItemTableGlossary extends TableGlossaryObject {

	protected void startGlossary(DataList entry) {
		setSimpleData("NQ", getEntryData(entry,"NQ"));
		int returnCode = sendCommand("zA");
		if(returnCode > 0) {
			if(isSimpleDataPresent("MA")){
				System.out.println("ItemTableGlossary error: " + getSimpleData("MA"));
			}
			else 	{
				System.out.println("ItemTableGlossary error: " + returnCode);
			}
		}
		else {
			drawScreen(new ItemGlossaryScreen());
		}
	}	
	
}
