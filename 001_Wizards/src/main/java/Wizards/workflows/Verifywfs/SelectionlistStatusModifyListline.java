/*
 * Non-cached list of LSTS policies, using the fixed limit "MODIFYLISTLINE|Y".
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.NonCachePolicyList;

public class SelectionlistStatusModifyListline extends NonCachePolicyList
{
  public SelectionlistStatusModifyListline()
  {
    super("LSTS", "MODIFYLISTLINE|Y" );
  } 
}
