/*
 * Binds the inherited policy-list behavior to policy "TRAN", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyTRAN extends NonCachePolicyList {
	public VerifyTRAN()
		{
			super("TRAN",null);
		}
}
