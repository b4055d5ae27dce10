package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundPerformanceGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

/**
 * Supports the display of the fund performance glossary screen.
 */
public class FundPerformanceGlossaryState extends GlossaryObject
{

	/**
	 * Override to perform mandatory functions.
	 */
	protected void startGlossary()
	{
		// Only draws the glossary screen; no data is prepared first.
		drawScreen(new FundPerformanceGlossaryScreen());
	}
}
