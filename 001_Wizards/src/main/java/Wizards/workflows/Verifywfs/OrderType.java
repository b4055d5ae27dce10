/*
 * OTYP policy list filtered by kind, so typeCode DATED yields the filter KIND|DATED.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class OrderType extends NonCachePolicyList
{
   public OrderType(String typeCode)
   {
      super("OTYP", "KIND|" + typeCode);
   }
}
