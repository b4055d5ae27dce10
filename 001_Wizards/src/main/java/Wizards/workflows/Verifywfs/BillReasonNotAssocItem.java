/*
 * Lists BRSN policy items under the ASSOC_ITEM|N filter string.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class BillReasonNotAssocItem extends NonCachePolicyList
{
   public BillReasonNotAssocItem()
   {
      super("BRSN", "ASSOC_ITEM|N");
   }
}
