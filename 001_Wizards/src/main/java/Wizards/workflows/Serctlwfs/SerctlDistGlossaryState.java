/*
 * Copies sA from the given entry and sends command gp with WP set to that value and WQ to "HLDC".
 * It draws the distribution glossary screen only when gp returns 0.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlDistGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.GlossaryObject;

public class SerctlDistGlossaryState
    extends GlossaryObject
{
    private DataList entry = null;

    public SerctlDistGlossaryState(DataList anEntry) {
        super();
        entry = anEntry;
    }

    protected void startGlossary() {
        copyFromEntry(entry, "sA");
        setSimpleData("WP", getSimpleData("sA"));
        setSimpleData("WQ", "HLDC");
        int status = sendCommand("gp");
        if (status == 0)
        	drawScreen(new SerctlDistGlossaryScreen());
    }
}
