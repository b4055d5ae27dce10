package Wizards.workflows.Catwfs.Authority;

import com.velsanix.platform.wizard.StateObject;

public final class AuthorityEditWizard extends BasicAuthorityWizard
{
	/**
	 * Returns the lookup buttons configuration for the authority lookup.
	 * 
	 * @return lookup buttons configuration
	 */
	protected int getLookupButtonsConfiguration()
	{
		// Lookup buttons configuration value for the edit workflow.
		return 1;
	}

	/**
	 * Creates the edit adapter and registers it as the return state.
	 * 
	 * @return the initial wizard state
	 */
	protected StateObject wizardStart()
	{
		// The same adapter serves both as the starting state and as the return state.
		m_State = new AuthorityEditAdapter();
		setReturnState(m_State);

		return m_State;
	}

	private class AuthorityEditAdapter extends AuthorityInfoAdapter
	{
		private AuthorityEditAdapter()
		{}

		public boolean isSupported()
		{
			return true;
		}

	}
}
