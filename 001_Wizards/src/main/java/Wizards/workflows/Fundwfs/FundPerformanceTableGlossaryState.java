/*
 * Draws the fund performance entry glossary screen and passes it the glossary list that
 * startGlossary receives.
 */
package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundPerformanceEntryGlossaryScreen;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

public class FundPerformanceTableGlossaryState extends TableGlossaryObject
{


	/**
	 * Override to perform mandatory functions.
	 */
	protected void startGlossary(DataList glossaryList)
	{
	
		drawScreen(new FundPerformanceEntryGlossaryScreen(glossaryList));
	}
	
}
