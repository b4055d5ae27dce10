/*
 * Non-cached list of FORM policies, using the fixed limit "PURPOSE|REFDB".
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class RefdbFORM extends NonCachePolicyList
{
   public RefdbFORM()
   {
      super("FORM", "PURPOSE|REFDB" );  
   }
}
