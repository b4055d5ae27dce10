/*
 * Binds the inherited policy-list behavior to policy "SMEL", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifySMEL extends NonCachePolicyList {
	public VerifySMEL()
		{
			super("SMEL",null);
		}
}
