/*
 * Shows glossary details for a list line: after deleteSimpleDataExcept, it copies A1, QT and B6
 * from the entry, sends yi, then draws the glossary screen.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ListlineGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class ListlineGlossary extends TableGlossaryObject
{
    protected void startGlossary(DataList list)
    {
        deleteSimpleDataExcept("");

        /*   move over datacodes from the list entry */
        copyFromEntry(list, "A1");
        copyFromEntry(list, "QT");
		copyFromEntry(list, "B6");

        sendCommand("yi");

        drawScreen(new ListlineGlossaryScreen());
    }
}
