/*
 * Binds the inherited policy-list behavior to policy "KIND", passing null as the second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyKIND extends NonCachePolicyList {
	public VerifyKIND()
		{
			super("KIND",null);
		}
}
