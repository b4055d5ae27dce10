/*
 * Binds the inherited policy-list behavior to policy "MARK", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyMARK extends NonCachePolicyList {
	public VerifyMARK()
		{
			super("MARK",null);
		}
}
