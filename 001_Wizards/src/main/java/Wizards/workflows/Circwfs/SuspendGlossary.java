/*
 * Glossary for suspension entries that only draws the suspend glossary screen for the chosen
 * entry, setting no data.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.SuspendGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class SuspendGlossary
    extends TableGlossaryObject
{

    protected void startGlossary(DataList glossaryEntry)
    {
        drawScreen(new SuspendGlossaryScreen(glossaryEntry));
    }
}

//EOF
