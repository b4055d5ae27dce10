/*
 * Lists UPRF policies filtered by UPRF_TYPE|UNION, through NonCachePolicyList.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class UnionUPRF extends NonCachePolicyList {
   public UnionUPRF() {
		super("UPRF", "UPRF_TYPE|UNION");
   }
}
