package Wizards.workflows.Catwfs.Authority;

import com.velsanix.platform.wizard.StateObject;

public final class AuthorityDisplayWizard extends BasicAuthorityWizard
{
	/**
	 * Returns the lookup buttons configuration for the authority lookup.
	 * 
	 * @return lookup buttons configuration
	 */
	protected int getLookupButtonsConfiguration()
	{
		// Lookup buttons configuration value for the display workflow.
		return 0;
	}

	/**
	 * Creates the display adapter and registers it as the return state.
	 * 
	 * @return the initial wizard state
	 */
	protected StateObject wizardStart()
	{
		// The same adapter serves both as the starting state and as the return state.
		m_State = new AuthorityDisplayAdapter();
		setReturnState(m_State);

		return m_State;
	}

	private class AuthorityDisplayAdapter extends AuthorityInfoAdapter
	{
		private AuthorityDisplayAdapter()
		{}

		public boolean isSupported()
		{
			return true;
		}

	}
}
