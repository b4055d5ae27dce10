/*
 * Binds the inherited policy-list behavior to policy "GATE", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyGATE extends NonCachePolicyList {
	public VerifyGATE()
	{
		super("GATE",null);
	}

}
