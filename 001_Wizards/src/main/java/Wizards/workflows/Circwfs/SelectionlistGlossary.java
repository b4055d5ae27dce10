/*
 * Starts a selection-list glossary entry: resets simple data, copies the entry's A1 and QT fields,
 * derives B6 from G0, sends the yi command and then draws the screen.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SelectionlistGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class SelectionlistGlossary extends TableGlossaryObject
{	
	protected void startGlossary(DataList entry) 
	{
	    deleteSimpleDataExcept("");
	    copyFromEntry(entry, "A1");
	    copyFromEntry(entry, "QT");		
	    // A G0 of exactly "0" sets B6 to "NO"; any other value sets it to "ALL".
	    if (Clib.strEqual(getEntryData(entry, "G0"), "0"))
	    {
	    	setSimpleData("B6", "NO");
	    }
	    else
	    {
	    	setSimpleData("B6", "ALL");	    	
	    }
	    sendCommand("yi"); 
		drawScreen(new SelectionlistGlossaryScreen());
	}	
}
