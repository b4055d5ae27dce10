/*
 * Lists BKSP policies, passing null instead of a filter string to NonCachePolicyList.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyBKSP extends NonCachePolicyList {
   public VerifyBKSP()
	{
           super("BKSP", null);
	}
}
