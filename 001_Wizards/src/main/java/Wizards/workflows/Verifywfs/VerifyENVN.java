/*
 * Binds the inherited policy-list behavior to policy "ENVN", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyENVN extends NonCachePolicyList {
	public VerifyENVN()
		{
			super("ENVN",null);
		}
}
