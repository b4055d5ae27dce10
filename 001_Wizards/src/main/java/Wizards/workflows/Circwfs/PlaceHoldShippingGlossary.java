package Wizards.workflows.Circwfs;

import Screens.workflows.Circwfs.ShippingCostGlossaryScreen;

import com.velsanix.platform.wizard.GlossaryObject;

///
/*
* This glossary displays the shipping costs for holds.
*/
public class PlaceHoldShippingGlossary extends GlossaryObject
{

	//*** Protected Methods (PlaceHoldShippingGlossary) ...

	///
	/*Glossaries have different implementations depending on whether 
	* they are "simple", "single", "table", or "native" glossaries.
	*/
	protected void startGlossary()
	{
		// The result of "cs" is not checked, so the screen is drawn even if the command fails.
		sendCommand("cs");
		drawScreen(new ShippingCostGlossaryScreen());
	}
}
