/*
 * Shows the glossary for a template entry: it copies the entry's "oc" and "ob" values into simple
 * data, sets "ox" to "N", sends "gl", and draws the glossary screen only when the command returns
 * 0.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.TemplateGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class TemplateGlossary extends TableGlossaryObject
{
	protected void startGlossary(DataList curListEntry)
	{
		int status = 0;
		copyFromEntry(curListEntry, "oc");
		copyFromEntry(curListEntry, "ob");

		setSimpleData("ox", "N");

		if (sendCommand("gl") == status)
		{
			drawScreen(new TemplateGlossaryScreen());
		}
	}
}
