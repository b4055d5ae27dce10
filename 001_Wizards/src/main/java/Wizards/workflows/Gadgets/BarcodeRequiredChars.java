/*
 * Gadget for choosing the characters a barcode must contain. It builds one selection screen with
 * required-character labels and a settable maximum barcode length. Its start state uses the shared
 * character-selection flow and supplies that screen.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayBarcodeCharactersSelection;
import Screens.workflows.Gadgets.DisplayMultipleObjectSelection;

import com.velsanix.platform.builtin.gadgets.BasicGadget;
import com.velsanix.platform.builtin.gadgets.GadgetStateObject;

/**
 * This gadget allows the barcode required characters to be selected.
 */
public class BarcodeRequiredChars extends BasicGadget
{
	/**
	 * Created in the constructor and returned from display(), so every start state shows this same
	 * screen object.
	 */
	DisplayBarcodeCharactersSelection displayBarcodeCharactersSelection;

	public BarcodeRequiredChars()
	{
		displayBarcodeCharactersSelection = new DisplayBarcodeCharactersSelection("$<required_characters:c>", "$<required_characters:3u>", "$<required_characters:u>");
	}

	/**
	 * Forwards the limit to the screen; calls made before the gadget starts take effect on the
	 * screen that is drawn.
	 */
	public void setMaximumBarcodeLength(int m)
	{
		displayBarcodeCharactersSelection.setMaximumBarcodeLength(m);
	}

	protected GadgetStateObject gadgetStart()
	{
		GadgetStateObject gadgetStartState = new BarcodeRequiredCharsStartState();

		return gadgetStartState;
	}

	protected class BarcodeRequiredCharsStartState extends BarcodeCharactersStartState
	{
		public BarcodeRequiredCharsStartState()
		{
			super();
		}

		/**
		 * Sets the required-characters title before returning the screen built in the constructor.
		 */
		protected DisplayMultipleObjectSelection display()
		{
			setScreenTitle("$<barcode_required_characters:c>");
			return displayBarcodeCharactersSelection;
		}
	}
}
