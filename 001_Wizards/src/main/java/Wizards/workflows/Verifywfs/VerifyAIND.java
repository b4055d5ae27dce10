/*
 * Lists AIND policies, passing null instead of a filter string to NonCachePolicyList.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyAIND extends NonCachePolicyList {
   public VerifyAIND()
	{
           super("AIND", null);
	}
}
