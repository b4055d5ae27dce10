/*
 * Authority link list gadget whose start state draws the authority selection screen and checks
 * entries through a host command.
 */
package Wizards.workflows.Gadgets;

import Screens.workflows.Gadgets.DisplayAuthorityList;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectStrings;

/**
* This list edits & validates the authority link field.
*/
public class AuthorityList extends StringList_16 {

	protected GadgetStateObject gadgetStart() {
		return new SelectAuthorityStart();
		}

	protected class SelectAuthorityStart
					extends SelectStrings.SelectStringsStart {

		protected SelectAuthorityStart() {
			super();
			}

		protected void gadgetStartState() {
			setScreenTitle("$<select_authority_ids:c>");
			// The screen is sized from the inherited size value.
			screen = new DisplayAuthorityList(size);
			drawScreen(screen, true);
			}

		protected boolean validateData() {
			boolean status = true;

			// Copies q0 into ab as input for command zd; any nonzero return marks the data
			// invalid.
			setSimpleData("ab", getSimpleData("q0"));
			if (sendCommand("zd") != 0)
				status = false;
			
			return status;
			}
		}
	}
