/*
 * Binds the inherited policy-list behavior to policy "SNAM", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifySNAM extends NonCachePolicyList {
	public VerifySNAM()
		{
			super("SNAM",null);
		}
}
