/*
 * Verify list over the OTYP policy, built with a null filter string.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class AllOrderTypes extends NonCachePolicyList
{
   public AllOrderTypes()
   {
      super("OTYP", null);
   }
}
