/*
 * Lists BSTR policies, passing null instead of a filter string to NonCachePolicyList.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class VerifyBSTR extends NonCachePolicyList {
   public VerifyBSTR()
	{
           super("BSTR", null);
	}
}
