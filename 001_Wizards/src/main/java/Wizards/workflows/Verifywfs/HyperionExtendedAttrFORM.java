/*
 * Lists FORM policy items under the PURPOSE|HYPER_EXT filter string.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class HyperionExtendedAttrFORM extends NonCachePolicyList
{
   public HyperionExtendedAttrFORM()
   {
      super("FORM", "PURPOSE|HYPER_EXT");
   }
}
