/*
 * Binds the inherited policy-list behavior to policy "RPRF", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyRPRF extends NonCachePolicyList {
	public VerifyRPRF()
		{
			super("RPRF",null);
		}
}
