/*
 * Lets the user collect email addresses while keeping their combined length within 256 characters.
 * totalChars starts at the length of the incoming gadget data, grows with each accepted address
 * and is reset by cleanupData from the screen's return string.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayEmailAddresses;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

public class EmailAddressList extends StringList_40
{

	protected GadgetStateObject gadgetStart()
	{
		return new SelectEmailAddressStart();
	}

	protected class SelectEmailAddressStart extends SelectStrings.SelectStringsStart
	{
		int totalChars = 0;

		protected SelectEmailAddressStart()
		{
			super();
		}
		
		protected void gadgetStartState()
		{
			setScreenTitle("$<email_addresses:c>");
			totalChars = getGadgetData().length();
			screen = new DisplayEmailAddresses(size);
			drawScreen(screen, true);
		}
		
		protected boolean validateData()
		{
			boolean isValid = true;
			int emailLength = getSimpleData("q0").length();
			int separator = (totalChars > 0) ? 1 : 0;
			// One separator character is counted once anything is present: with 250 characters
			// already held, a 5-character address totals 256 and is accepted, while a 6-character
			// one totals 257 and sets message field MA instead.
			if(totalChars + separator + emailLength > 256)
			{
				isValid = false;
				setSimpleData("MA", "$(59)");
			}
			else
				totalChars += separator + emailLength;
			return isValid;
		}

		public void cleanupData()
		{
			Object returnData = ((DisplayEmailAddresses)screen).getGadgetReturnData();
			if(returnData != null && returnData instanceof String)
				totalChars = ((String)returnData).length();
		}
	}
}
