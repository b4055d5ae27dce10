/*
 * Lists BRSN policy items under the ASSOC_ITEM|Y filter string.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class BillReasonAssocItem extends NonCachePolicyList
{
   public BillReasonAssocItem()
   {
      super("BRSN", "ASSOC_ITEM|Y");
   }
}
