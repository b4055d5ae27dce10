package Wizards.workflows.Fundwfs;

import Screens.workflows.Fundwfs.FundBasicInfoGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

/**
 * FundBasicInfoGlossaryState is a state that displays the basic info for funds.
 */
public class FundBasicInfoGlossaryState extends GlossaryObject {

	/**
	 * Starts the FundBasicInfoGlossaryScreen.
	 */
	protected void startGlossary() {
		// All drawing is done by FundBasicInfoGlossaryScreen; this state adds no actions.
		drawScreen(new FundBasicInfoGlossaryScreen());
	}
}
