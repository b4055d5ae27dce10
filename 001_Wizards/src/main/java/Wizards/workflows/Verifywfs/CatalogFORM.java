/*
 * Lists FORM policy items under the PURPOSE|CATALOG filter string.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class CatalogFORM extends NonCachePolicyList
{
   public CatalogFORM()
   {
      super("FORM", "PURPOSE|CATALOG");
   }
}
