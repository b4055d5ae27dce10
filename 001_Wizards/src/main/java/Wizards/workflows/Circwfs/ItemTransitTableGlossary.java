/*
 * Picks a glossary for a transit table row. Rows routed to a destination, or any row while IL is
 * INTRANSIT, load the item with zA; rows with CK show the transit glossary; any other row looks up
 * a policy with ZP. A nonzero code is printed.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ItemTransitGlossaryScreen;
import Screens.workflows.Circwfs.TransitGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class ItemTransitTableGlossary extends TableGlossaryObject {

	protected void startGlossary(DataList entry) {
		int returnCode = 0;
		// && binds tighter than ||, so this branch runs for a row with nu present and nr=Y, or
		// whenever IL equals INTRANSIT, whatever the row holds.
		if(!missingRequiredEntryData(entry,"nu") && Clib.strEqual(getEntryData(entry,"nr"),"Y") ||
				Clib.strEqual(getSimpleData("IL"),"INTRANSIT")){
			setSimpleData("NQ", getEntryData(entry,"NQ"));
			returnCode = sendCommand("zA");
			if(returnCode == 0) {
				drawScreen(new ItemTransitGlossaryScreen());
			}
		}
		else if(!missingRequiredEntryData(entry,"CK")){
			drawScreen(new TransitGlossaryScreen(entry));
		}
		else {
			// The policy lookup uses I8 before IL; with neither present, ZP is sent with WQ and WP
			// unchanged.
			if(!missingRequiredEntryData(entry,"I8")){
				setSimpleData("WQ", "MDSK");
				setSimpleData("WP", getEntryData(entry,"I8"));
			}
			else if(!missingRequiredEntryData(entry,"IL")){
				setSimpleData("WQ", "LOCN");
				setSimpleData("WP", getEntryData(entry,"IL"));
			}
			returnCode = sendCommand("ZP");
			if(returnCode == 0) {
				drawScreen(new Screens.workflows.Circwfs.PolicyDescGlossary());
			}
		}
		if(returnCode != 0) {
			if(isSimpleDataPresent("MA")){
				System.out.println(getSimpleData("MA"));
			}
			else 	{
				System.out.println(returnCode);
			}
		}
	}	

}
