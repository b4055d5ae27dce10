/*
 * Takes sA from the selected row into WP, sets WQ to "HLDC" and sends gp. It draws the glossary
 * screen for that row only when the status is 0.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlDistGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class SerctlDistTableGlossary
    extends TableGlossaryObject
{
    protected void startGlossary(DataList aDList) {
        setSimpleData("WP", getEntryData(aDList, "sA"));
        setSimpleData("WQ", "HLDC");
        int status = sendCommand("gp");
        if (status == 0)
        	drawScreen(new SerctlDistGlossaryScreen(aDList));
    }
}
