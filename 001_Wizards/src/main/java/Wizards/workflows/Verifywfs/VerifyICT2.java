/*
 * Binds the inherited policy-list behavior to policy "ICT2", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyICT2 extends NonCachePolicyList {
	public VerifyICT2()
		{
			super("ICT2",null);
		}
}
