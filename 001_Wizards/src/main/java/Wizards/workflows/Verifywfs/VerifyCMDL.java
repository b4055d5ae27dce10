/*
 * Binds the inherited policy-list behavior to policy "CMDL", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyCMDL extends NonCachePolicyList {
	public VerifyCMDL()
		{
			super("CMDL",null);
		}
}
