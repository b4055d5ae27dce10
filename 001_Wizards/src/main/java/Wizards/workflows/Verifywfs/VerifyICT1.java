/*
 * Binds the inherited policy-list behavior to policy "ICT1", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyICT1 extends NonCachePolicyList {
	public VerifyICT1()
		{
			super("ICT1",null);
		}
}
