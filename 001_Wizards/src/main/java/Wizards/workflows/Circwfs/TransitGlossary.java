/*
 * Glossary object that, when started with a data list, draws a transit glossary screen built from
 * that list.
 */
package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.TransitGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class TransitGlossary extends TableGlossaryObject
{
	
    protected void startGlossary(DataList oListName)
    {
	    drawScreen(new TransitGlossaryScreen(oListName));
    }

}
