/*
 * Non-cached list of KIND policies, using the fixed limit "TYPE|SEARCHABLE".
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class SearchableKIND extends NonCachePolicyList
{
   public SearchableKIND()
   {
      super("KIND", "TYPE|SEARCHABLE" );  
   }
}
