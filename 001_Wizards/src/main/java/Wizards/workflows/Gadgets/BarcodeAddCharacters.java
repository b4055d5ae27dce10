/*
 * Gadget for choosing the characters to add to a barcode. It holds one selection screen whose
 * maximum barcode length can be set, and its start state uses the shared character-selection flow
 * while supplying this screen.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayBarcodeCharactersSelection;
import Screens.workflows.Gadgets.DisplayMultipleObjectSelection;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

/**
 * This gadget allows the add_characters to be selected.
 */
public class BarcodeAddCharacters extends BasicGadget
{
	/**
	 * Created once in the constructor and returned by display(), so a length passed to
	 * setMaximumBarcodeLength reaches the screen that is drawn.
	 */
	DisplayBarcodeCharactersSelection displayBarcodeCharactersSelection;

	public BarcodeAddCharacters()
	{
		displayBarcodeCharactersSelection = new DisplayBarcodeCharactersSelection("$<add_characters:c>", "$<add_characters:3u>", "$<add_characters:u>");
	}

	public void setMaximumBarcodeLength(int m)
	{
		displayBarcodeCharactersSelection.setMaximumBarcodeLength(m);
	}

	protected GadgetStateObject gadgetStart()
	{
		GadgetStateObject gadgetStartState = new BarcodeAddCharactersStartState();

		return gadgetStartState;
	}

	protected class BarcodeAddCharactersStartState extends BarcodeCharactersStartState
	{
		public BarcodeAddCharactersStartState()
		{
			super();
		}

		/**
		 * Sets the add-characters title each time the screen is requested, then hands back the
		 * shared screen.
		 */
		protected DisplayMultipleObjectSelection display()
		{
			setScreenTitle("$<add_characters:c>");
			return displayBarcodeCharactersSelection;
		}
	}
}
