/*
 * Glossary that copies oa from the given list, sets ox to N, sends gf, and draws the glossary
 * screen only when gf returns 0.
 */
package Wizards.workflows.Reportwfs;

import Screens.workflows.Reportwfs.ScheduledGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class ScheduledGlossary extends TableGlossaryObject
{
	protected void startGlossary(DataList glossaryList)
	{
		int rc = 0;

		copyFromEntry(glossaryList, "oa");
		setSimpleData("ox", "N");

		if ((rc = sendCommand("gf")) == 0)
				drawScreen(new ScheduledGlossaryScreen());
	}
}
