/*
 * Non-cached ENID list. For example, purpose "LOAD" gives the limit "TYPE|SIMPLE:PURPOSE|LOAD".
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class SimpleENID extends NonCachePolicyList
{
   public SimpleENID(String purpose)
   {
      super("ENID", "TYPE|SIMPLE:PURPOSE|" + purpose );  
   }
}
