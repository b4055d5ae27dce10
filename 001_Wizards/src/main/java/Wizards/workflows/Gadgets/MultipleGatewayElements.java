/*
 * Lists the elements of a single gateway for selection. getPolicyList sends "gp" with the gateway
 * code. If that returns 0, it sends "gq" using the code returned in uJ. It then turns each row of
 * list Lp into a "+...|" entry of the inherited verifyList string.
 */
package Wizards.workflows.Gadgets;

import com.velsanix.platform.builtin.gadgets.GadgetStateObject;
import com.velsanix.platform.builtin.gadgets.Wizards.SelectPolicies;
import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.subroutine.ConfigLib;

/*
 * Shows strings from the GATEWAY <element> code depending on the gateway
 * passed.
 *
 */
public class MultipleGatewayElements extends SelectPolicies
{
	// Do not change the following variables ------------------
	private String gateway;

	// --------------------------------------------------------

	// constructor
	public MultipleGatewayElements(String gateway)
	{
		super("$<gateway_elements:c>", null, null);
		// Kept so that getPolicyList can send it as WP on the first command.
		this.gateway = gateway;
	}

	protected GadgetStateObject gadgetStart()
	{
		return new MultipleGatewayElementsStart();
	}

	protected class MultipleGatewayElementsStart extends SelectPoliciesStart
	{
		// constructor
		public MultipleGatewayElementsStart()
		{
			super(MultipleGatewayElements.this);
		}

		protected void getPolicyList()
		{
			int ret_code;

			// initialize the policy list
			setSimpleData("WQ", "GATE");
			setSimpleData("WP", gateway);

			ret_code = sendCommand("gp");
			// When gp returns non-zero, the second command is skipped and ret_code stays non-zero,
			// so the else branch below runs instead of the loop.
			if (ret_code == 0)
			{ // found something
				verifyList = "";
				setSimpleData("WQ", getSimpleData("uJ"));
				setSimpleData("Wb", "STATUS|AVAILABLE");
				setSimpleData("Wz", "POLDESC|ELEMENT_NAME");
				ret_code = sendCommand("gq");
			} // if

			if (ret_code == 0)
			{
				for (int list_index = 0; list_index < getListSize("Lp"); list_index++)
				{
					DataList line = getListEntry("Lp", list_index);
					// When _CFG_DISP_POLDESC is "1" and ud is not empty, an entry carries both
					// description and name: ud "Front" with Vl "G1" gives "+Front;G1|". In every
					// other case the entry is "+G1|".
					if (Clib.strEqual(ConfigLib.getConfig("_CFG_DISP_POLDESC"), "1"))
					{
						if (Clib.strLength(getEntryData(line, "ud")) > 0)
						{
							verifyList += "+" + getEntryData(line, "ud") + ";" + getEntryData(line, "Vl") + "|";
						} // if
						else
						{
							verifyList += "+" + getEntryData(line, "Vl") + "|";
						} // else
					} // if
					else
					{
						verifyList += "+" + getEntryData(line, "Vl") + "|";
					} // else
				} // for
			} // if
			else
			{
				// Creates Lp whenever either command fails, so later code finds an existing list
				// even when no rows came back.
				createList("Lp");
			} // else
		}
	}
}
