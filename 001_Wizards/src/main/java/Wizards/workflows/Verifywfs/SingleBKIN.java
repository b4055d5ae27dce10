/*
 * Lists BKIN policies, passing BOOKING_PRF|SINGLE to NonCachePolicyList as its second argument.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class SingleBKIN extends NonCachePolicyList {
  public SingleBKIN() {
		super("BKIN", "BOOKING_PRF|SINGLE");
   }
}
