/*
 * Binds the inherited policy-list behavior to policy "RQLS", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyRQLS extends NonCachePolicyList {
	public VerifyRQLS()
		{
			super("RQLS",null);
		}
}
