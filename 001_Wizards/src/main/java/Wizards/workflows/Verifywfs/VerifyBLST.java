/*
 * Lists BLST policies, passing null instead of a filter string to NonCachePolicyList.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyBLST extends NonCachePolicyList {
   public VerifyBLST()
	{
           super("BLST", null);
	}
}
