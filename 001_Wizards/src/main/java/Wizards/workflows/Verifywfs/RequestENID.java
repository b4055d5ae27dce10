/*
 * Non-cached list of ENID policies, using the fixed limit "PURPOSE|REQUEST".
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class RequestENID extends NonCachePolicyList
{
   public RequestENID()
   {
      super("ENID", "PURPOSE|REQUEST" );  
   }
}
