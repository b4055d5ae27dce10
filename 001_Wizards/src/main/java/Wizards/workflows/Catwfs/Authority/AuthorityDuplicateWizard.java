package Wizards.workflows.Catwfs.Authority;

import com.velsanix.hatwrapper.IRecordSetElement;
import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.wizard.StateObject;

public final class AuthorityDuplicateWizard extends BasicAuthorityWizard
{
	/**
	 * Returns the lookup buttons configuration for the authority lookup.
	 * 
	 * @return lookup buttons configuration
	 */
	protected int getLookupButtonsConfiguration()
	{
		// Lookup buttons configuration value for the duplicate workflow.
		return 4;
	}

	/**
	 * Creates the duplicate adapter and registers it as both the start and the return state.
	 */
	protected StateObject wizardStart()
	{
		m_State = new AuthorityDuplicateAdapter();
		setReturnState(m_State);

		return m_State;
	}

	private class AuthorityDuplicateAdapter extends AuthorityInfoAdapter
	{
		private AuthorityDuplicateAdapter()
		{}

		public boolean isSupported()
		{
			return true;
		}

		public VelsanixScreenPrintTemplate getPrintTemplate()
		{
			AuthorityInformationPrintTemplate printTemplate = null;
			// The selection is read before clearAuthorityInfo runs.
			IRecordSetElement recSel = m_basicLookupPanel.getSelectedElement();

			// clear previous AuthorityInfo data 
			clearAuthorityInfo();
			// The "ab" value comes from the lookup selection or from the modify panel. If neither
			// supplies it, the check below fails and null is returned.
			if(m_bLookup==true && recSel!=null)
			{
				// if we come directly from the Lookup Panel simulate record
				// selected in Modify Authority panel
				setSimpleData("ab",recSel.getField("ab"));
			}
			else if(!m_bLookup && m_pnlModifyAuthority!=null)
			{
				setSimpleData("ab",m_pnlModifyAuthority.getRecordID());
			}

			if(!missingRequiredSimpleData("ab"))
			{
				// send ActionDisplay1 command 
				if(sendDisplay1Command()==true)
				{
					// The template is built only when the display command succeeds; otherwise the
					// method returns null.
					printTemplate = new AuthorityInformationPrintTemplate(!m_bLookup);
				}
			}
			return printTemplate;
		}
	}
}
