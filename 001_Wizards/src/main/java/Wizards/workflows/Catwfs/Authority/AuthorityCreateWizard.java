/*
 * Runs the authority wizard in create mode. On start it sets the PROP_DISP_PROPERTY wizard
 * property to F when it has no value, and installs one state adapter as both the current and the
 * return state. After the base startup it calls createNewRecord.
 */
package Wizards.workflows.Catwfs.Authority;

import com.velsanix.platform.multimedia.print.VelsanixScreenPrintTemplate;
import com.velsanix.platform.property.WizardProperties;
import com.velsanix.platform.subroutine.Clib;
import com.velsanix.platform.wizard.StateObject;

/**
 * Authority Create Wizard
 */
public final class AuthorityCreateWizard extends BasicAuthorityWizard
{

	public AuthorityCreateWizard()
	{
		super(false);
	}

	@Override
	protected StateObject wizardStart()
	{

		String sProp = getProperty("PROP_DISP_PROPERTY"); 
        if (Clib.strLength(sProp) == 0)
        {
            WizardProperties.setProperty("PROP_DISP_PROPERTY","F",getClass().getName());
        }
        
		m_State = new AuthorityCreateAdapter();
		setReturnState(m_State);
		return m_State;
	}

	@Override
	protected void startWizard()
	{
		super.startWizard();

		createNewRecord();
	}

    private class AuthorityCreateAdapter extends AuthorityInfoAdapter
	{

		@Override
		public boolean isSupported()
		{
			return true;
		}

		/**
		 * Returns null when no modify panel exists or the Display1 command fails; otherwise it
		 * loads the current record ID into ab and builds the template.
		 */
		@Override
		public VelsanixScreenPrintTemplate getPrintTemplate()
		{
			AuthorityInformationPrintTemplate template = null;

			clearAuthorityInfo();
			if (m_pnlModifyAuthority != null)
			{

				setSimpleData("ab", m_pnlModifyAuthority.getRecordID());

				if (sendDisplay1Command())
				{
					template = new AuthorityInformationPrintTemplate(!m_bLookup);
				}
			}

			return template;
		}
	}
}
