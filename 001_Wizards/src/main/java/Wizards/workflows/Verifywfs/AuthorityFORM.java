/*
 * Lists FORM policy items under the PURPOSE|AUTHORITY filter string.
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class AuthorityFORM extends NonCachePolicyList
{
   public AuthorityFORM()
   {
      super("FORM", "PURPOSE|AUTHORITY");
   }
}
