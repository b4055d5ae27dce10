/*
 * Binds the inherited policy-list behavior to policy "SCAT", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifySCAT extends NonCachePolicyList {
	public VerifySCAT()
		{
			super("SCAT",null);
		}
}
