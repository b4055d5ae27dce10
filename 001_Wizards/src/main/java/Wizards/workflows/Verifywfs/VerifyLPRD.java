/*
 * Binds the inherited policy-list behavior to policy "LPRD", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyLPRD extends NonCachePolicyList {
	public VerifyLPRD()
		{
			super("LPRD",null);
		}
}
