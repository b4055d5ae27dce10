/*
 * Table glossary that, when started for a list entry, builds a SerctlRoutGlossaryScreen from that
 * entry and draws it.
 */
package Wizards.workflows.Serctlwfs;

import Screens.workflows.Serctlwfs.SerctlRoutGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class SerctlRoutTableGlossary extends TableGlossaryObject
{
    public SerctlRoutTableGlossary()
    {
    }

    protected void startGlossary(DataList listEntry)
    {
        SerctlRoutGlossaryScreen glossaryScreen = null;
        glossaryScreen = new SerctlRoutGlossaryScreen(listEntry);
        drawScreen(glossaryScreen);
    }
}
