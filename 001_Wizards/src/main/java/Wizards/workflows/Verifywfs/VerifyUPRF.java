/*
 * Binds the inherited policy-list behavior to policy "UPRF", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyUPRF extends NonCachePolicyList {
	public VerifyUPRF()
		{
			super("UPRF",null);
		}
}
