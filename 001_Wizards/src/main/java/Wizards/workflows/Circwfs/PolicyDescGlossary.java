/*
 * Shows the description of a policy, given its type and an optional name, and supplies a print
 * template for it. startGlossary stores the type under "WQ" and the name under "WP", runs command
 * "ZP", and draws the description screen only when that command returns 0. The nested print
 * template later reads "WQ", "WP" and other keys from the same simple data, so it relies on
 * startGlossary having filled them first.
 */
package Wizards.workflows.Circwfs;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintDocument;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.GlossaryObject;

// This glossary displays the description for a policy.

public class PolicyDescGlossary extends GlossaryObject
{

	// Constructors ...

	public PolicyDescGlossary(String policy_type, String policy_name)
	{
		m_policy_type = policy_type;
		m_policy_name = policy_name;
	}

	// Public Methods ...

	protected void startGlossary()
	{
		// WP is cleared when no name is given, so a value left from an earlier use is not sent
		// with the "ZP" command.
		setSimpleData("WQ", m_policy_type);
		if (m_policy_name != null)
			setSimpleData("WP", m_policy_name);
		else clearSimpleData("WP");
		if (sendCommand("ZP") == 0)
			drawScreen(new Screens.workflows.Circwfs.PolicyDescGlossary());
	}

	// This method is always true, because this glossary supports printing.
	public boolean isSupported()
	{
		return true;
	}

	public VelsanixScreenPrintTemplate getPrintTemplate()
	{
		return new PolicyDescGlossaryPrint();
	}

	// Private Data Members ...

	private String m_policy_type = null;
	private String m_policy_name = null;

	// Static Classes ...

	// Description:
	// Screen print template for the policy description glossary.
	public static final class PolicyDescGlossaryPrint extends VelsanixScreenPrintTemplate
	{
		public void prepareDocument(VelsanixScreenPrintDocument document)
		{
			String policy_type = getSimpleData("WQ");
			// The group title comes from "uc" and falls back to the policy name in "WP" when "uc"
			// is missing.
			if (missingRequiredSimpleData("uc"))
				document.addGroupTitle(getSimpleData("WP"));
			else document.addGroupTitle(getSimpleData("uc"));
			// Only two policy types add body lines; any other type prints just the group title.
			// Example: type "BRSN" with "ud" equal to "Y" prints the associated-item label, and
			// any other "ud" prints the no-associated-item label.
			if (Clib.strEqual(policy_type, "BRSN"))
			{
				if (Clib.strEqual(getSimpleData("ud"), "Y"))
					document.addLabelledData("$<bill_associated_item>", null);
				else document.addLabelledData("$<bill_no_associated_item>", null);
			}
			else if (Clib.strEqual(policy_type, "UPRF"))
			{
				// For "UPRF", the nine values "ud" through "ul" are each added as a label with no
				// data, in this fixed order.
				document.addLabelledData(getSimpleData("ud"), null);
				document.addLabelledData(getSimpleData("ue"), null);
				document.addLabelledData(getSimpleData("uf"), null);
				document.addLabelledData(getSimpleData("ug"), null);
				document.addLabelledData(getSimpleData("uh"), null);
				document.addLabelledData(getSimpleData("ui"), null);
				document.addLabelledData(getSimpleData("uj"), null);
				document.addLabelledData(getSimpleData("uk"), null);
				document.addLabelledData(getSimpleData("ul"), null);
			}
		}
	}
}
