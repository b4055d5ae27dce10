/*
 * Non-cached list of FORM policies, using the fixed limit "PURPOSE|REQUEST".
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class RequestFORM extends NonCachePolicyList
{
   public RequestFORM()
   {
      super("FORM", "PURPOSE|REQUEST" );  
   }
}
