/*
 * Filtered FORM policy list where the caller's use becomes the filter ":" + use, so CATALOG gives
 * ":CATALOG".
 */
package Wizards.workflows.Verifywfs;

import com.velsanix.platform.builtin.verify.FilteredPolicyList;

public class FormatByUse extends FilteredPolicyList
{
   public FormatByUse(String use)
   {
      super("FORM", ":" + use);
   }
}
