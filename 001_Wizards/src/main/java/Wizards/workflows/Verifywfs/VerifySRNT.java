/*
 * Binds the inherited policy-list behavior to policy "SRNT", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifySRNT extends NonCachePolicyList {
	public VerifySRNT()
		{
			super("SRNT",null);
		}
}
