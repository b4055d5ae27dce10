/*
 * Binds the inherited policy-list behavior to policy "SHIP", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifySHIP extends NonCachePolicyList {
	public VerifySHIP()
		{
			super("SHIP",null);
		}
}
