/*
 * Binds the inherited policy-list behavior to policy "FREQ", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyFREQ extends NonCachePolicyList {
	public VerifyFREQ()
		{
			super("FREQ",null);
		}
}
