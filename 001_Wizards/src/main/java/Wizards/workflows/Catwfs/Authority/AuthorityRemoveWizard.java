/*
 * Starts the authority removal wizard on an adapter state that always reports itself supported,
 * and sets its lookup button configuration to 2.
 */
package Wizards.workflows.Catwfs.Authority;

import com.velsanix.platform.wizard.StateObject;

/**
 * Wizard to remove a set of Authority records.
 */

public final class AuthorityRemoveWizard extends BasicAuthorityWizard
{

    //////////////////////////////////////////////////////////////////////
    // Member functions
    //////////////////////////////////////////////////////////////////////

    protected StateObject wizardStart()
    {
        // The same state object is both the first state and the return state, so returning leads
        // back to it.
        m_State = new AuthorityRemoveAdapter();
        setReturnState(m_State);
        return m_State;
    }
 
    protected int getLookupButtonsConfiguration()
    {
        return 2;
    }

    private class AuthorityRemoveAdapter extends AuthorityInfoAdapter
    {
        public boolean isSupported() 
        { 
            return true; 
        }
    }

}   // AuthorityRemoveWizard
