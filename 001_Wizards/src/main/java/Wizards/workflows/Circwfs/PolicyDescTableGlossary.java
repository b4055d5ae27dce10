package Wizards.workflows.Circwfs;

import com.velsanix.platform.dataspace.DataList;
import com.velsanix.platform.wizard.TableGlossaryObject;

// This glossary displays the description for a policy selected from a table.

public class PolicyDescTableGlossary extends TableGlossaryObject
{
	// Constructors ...

	public PolicyDescTableGlossary(String policy_type, String policy_name)
	{
		m_policy_type = policy_type;
		m_policy_name = policy_name;
	}

	// Public Methods ...

	protected void startGlossary(DataList selected_entries)
	{
		setSimpleData("WQ", m_policy_type);
		// Here m_policy_name is the entry field read from the selected row, not a policy name
		// itself.
		if (m_policy_name != null)
			setSimpleData("WP", getEntryData(selected_entries,m_policy_name));
		else clearSimpleData("WP");
		// As in the single glossary, the screen is drawn only when "ZP" returns 0.
		if (sendCommand("ZP") == 0)
			drawScreen(new Screens.workflows.Circwfs.PolicyDescGlossary());
	}

	// Private Data Members ...

	private String m_policy_type = null;
	private String m_policy_name = null;
}
